// Stand-in for Minecraft's data generator: runs each added provider into one pack output.
package net.minecraft.data;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataGenerator {
    private final PackOutput output;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(PackOutput output) {
        this.output = output;
    }

    public PackOutput getPackOutput() { return output; }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) providers.add(provider);
        return provider;
    }

    public void run() {
        CachedOutput cache = (path, data) -> {
            // This stub compares against the file on disk, unlike Minecraft, which checks stored
            // hashes.
            if (Files.exists(path) && Arrays.equals(Files.readAllBytes(path), data)) return;
            Files.createDirectories(path.getParent());
            Files.write(path, data);
        };
        for (DataProvider p : providers) p.run(cache).join();
    }
}
