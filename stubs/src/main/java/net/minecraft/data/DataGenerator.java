// Stand-in for Minecraft's data generator: runs each added provider into one pack output.
package net.minecraft.data;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataGenerator {
    private final PackOutput output;
    private final List<DataProvider> providers = new ArrayList<>();
    private final Set<Path> written = new HashSet<>();

    public DataGenerator(PackOutput output) {
        this.output = output;
    }

    public PackOutput getPackOutput() { return output; }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) {
            for (DataProvider p : providers)
                if (p.getName().equals(provider.getName())) throw new IllegalStateException("Duplicate provider: " + provider.getName());
            providers.add(provider);
        }
        return provider;
    }

    public void run() {
        CachedOutput cache = (path, data) -> {
            if (!written.add(path)) throw new IllegalStateException("Two providers wrote " + path);
            if (Files.exists(path) && Arrays.equals(Files.readAllBytes(path), data)) return;
            Files.createDirectories(path.getParent());
            Files.write(path, data);
        };
        for (DataProvider p : providers) p.run(cache).join();
    }
}
