// Stand-in for Minecraft's pack output folder and its per-kind path providers.
package net.minecraft.data;

import java.nio.file.Path;
import net.minecraft.resources.Identifier;

public class PackOutput {
    private final Path root;

    public PackOutput(Path root) {
        this.root = root;
    }

    public PathProvider createPathProvider(Target target, String kind) {
        return new PathProvider(root.resolve(target.folder), kind);
    }

    public enum Target {
        DATA_PACK("data"), RESOURCE_PACK("assets");

        final String folder;

        Target(String folder) { this.folder = folder; }
    }

    public record PathProvider(Path base, String kind) {
        public Path json(Identifier id) {
            return base.resolve(id.getNamespace()).resolve(kind).resolve(id.getPath() + ".json");
        }
    }
}
