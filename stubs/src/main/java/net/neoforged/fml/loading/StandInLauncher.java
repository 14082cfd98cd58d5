// Stand-in for the NeoForge loader and game launch: loads the mod, its data, a server with one player, the client and JEI.
package net.neoforged.fml.loading;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.runtime.JeiRuntime;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.locale.Language;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeMap;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import com.mojang.brigadier.CommandDispatcher;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RecipesReceivedEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NewRegistryEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class StandInLauncher {
    private static Game game;
    private static IEventBus modBus;
    private static final List<Class<?>> modClasses = new ArrayList<>();

    private StandInLauncher() {}

    public static final class Game {
        public ServerLevel serverLevel;
        public ServerPlayer player;
        public CommandDispatcher<CommandSourceStack> dispatcher;
        public ClientLevel clientLevel;
        public LocalPlayer localPlayer;
        public RecipeManager recipeManager;
        public JeiRuntime jei;
        public int recipesSkipped;

        /** Runs a command as the player (with gamemaster permission) and returns its source, which records replies. */
        public CommandSourceStack runCommand(String command) {
            CommandSourceStack source = new CommandSourceStack(player, 2);
            try {
                dispatcher.execute(command, source);
            } catch (Exception e) {
                source.sendFailure(net.minecraft.network.chat.Component.literal(e.getMessage()));
            }
            return source;
        }

        /** The client leaves the server. */
        public void logout() {
            NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        }
    }

    public static Game game() { return game; }

    public static void main(String[] args) throws Exception {
        if (args.length == 2 && args[0].equals("data")) {
            runData(Path.of(args[1]));
            return;
        }
        Game g = boot();
        System.out.println("== scgtools loaded in the stand-in game ==");
        for (Registry<?> registry : BuiltInRegistries.all()) {
            long mod = registry.listElements().filter(h -> h.key().identifier().getNamespace().equals("scgtools")).count();
            if (mod > 0) System.out.println(registry.key().identifier() + ": " + mod + " " + modIds(registry));
        }
        System.out.println("scgtools recipes loaded: " + g.recipeManager.recipeMap().values().stream()
                .filter(h -> h.id().identifier().getNamespace().equals("scgtools")).count()
                + " (types without a stand-in serializer skipped: " + g.recipesSkipped + ")");
        g.jei.categories().forEach(c -> System.out.println("JEI " + c.getRecipeType().getUid() + ": "
                + g.jei.pages(c.getRecipeType()).size() + " pages"));
    }

    private static String modIds(Registry<?> registry) {
        return registry.listElements().map(h -> h.key().identifier())
                .filter(id -> id.getNamespace().equals("scgtools")).map(Identifier::getPath).toList().toString();
    }

    /** Boots the game once: loads the mod, its data, the server, the client and JEI. */
    public static synchronized Game boot() throws Exception {
        if (game != null) return game;
        loadMod();
        Game g = new Game();
        g.recipeManager = new RecipeManager();
        loadData(g);
        g.serverLevel = new ServerLevel(g.recipeManager);
        g.player = new ServerPlayer(g.serverLevel);
        g.serverLevel.addFreshEntity(g.player);
        g.dispatcher = new CommandDispatcher<>();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(g.dispatcher));
        game = g;
        joinClient(g);
        List<IModPlugin> plugins = new ArrayList<>();
        for (Class<?> c : modClasses) {
            if (c.isAnnotationPresent(JeiPlugin.class)) plugins.add((IModPlugin) c.getDeclaredConstructor().newInstance());
        }
        g.jei = JeiRuntime.run(plugins);
        return g;
    }

    /** Data mode: loads the mod and runs the data generators into the given folder. */
    public static void runData(Path output) throws Exception {
        loadMod();
        DataGenerator generator = new DataGenerator(new PackOutput(output));
        CompletableFuture<HolderLookup.Provider> lookup = CompletableFuture.completedFuture(BuiltInRegistries.ACCESS);
        modBus.post(new GatherDataEvent.Client(generator, lookup));
        generator.run();
    }

    private static synchronized void loadMod() throws Exception {
        if (modBus != null) return;
        // The event bus logs through log4j; without a log4j backend its simple logger is enough.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        for (String vanilla : List.of("net.minecraft.core.component.DataComponents", "net.minecraft.world.level.block.Blocks",
                "net.minecraft.world.item.Items", "net.minecraft.world.item.enchantment.Enchantments",
                "net.minecraft.world.item.alchemy.Potions", "net.minecraft.world.entity.ai.attributes.Attributes",
                "net.minecraft.world.item.crafting.RecipeType")) {
            Class.forName(vanilla);
        }
        modBus = BusBuilder.builder().build();
        URL toml = StandInLauncher.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        if (toml == null) throw new IllegalStateException("No mod found: META-INF/neoforge.mods.toml is not on the class path");
        Path root = rootOf(toml.toURI());
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(p).toString().replace('/', '.').replace('\\', '.');
                Class<?> c = Class.forName(name.substring(0, name.length() - 6), false, StandInLauncher.class.getClassLoader());
                if (c.isAnnotationPresent(Mod.class) || c.isAnnotationPresent(EventBusSubscriber.class)
                        || c.isAnnotationPresent(JeiPlugin.class)) modClasses.add(c);
            }
        }
        for (Class<?> c : modClasses) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null || !List.of(mod.dist()).contains(Dist.CLIENT)) continue;
            // Takes the first declared constructor and passes only the mod bus when it has one
            // parameter; FML also accepts parameters such as the mod container and Dist, in any
            // order.
            Constructor<?> ctor = c.getDeclaredConstructors()[0];
            ctor.newInstance(ctor.getParameterCount() == 1 ? new Object[] {modBus} : new Object[0]);
        }
        for (Class<?> c : modClasses) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            if (sub == null || !List.of(sub.value()).contains(Dist.CLIENT)) continue;
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers())) addListener(m);
            }
        }
        modBus.post(new NewRegistryEvent());
        for (Registry<?> registry : BuiltInRegistries.all()) modBus.post(new RegisterEvent(registry));
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterMenuScreensEvent());
        modBus.post(new RegisterKeyMappingsEvent());
    }

    @SuppressWarnings("unchecked")
    private static void addListener(Method m) {
        Class<? extends Event> type = (Class<? extends Event>) m.getParameterTypes()[0];
        SubscribeEvent ann = m.getAnnotation(SubscribeEvent.class);
        IEventBus bus = IModBusEvent.class.isAssignableFrom(type) ? modBus : NeoForge.EVENT_BUS;
        m.setAccessible(true);
        bus.addListener(ann.priority(), ann.receiveCanceled(), (Class<Event>) type, event -> {
            try {
                m.invoke(null, event);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
            }
        });
    }

    private static Path rootOf(URI resource) throws IOException {
        if (resource.getScheme().equals("jar")) {
            try {
                return FileSystems.newFileSystem(resource, Map.of()).getPath("/");
            } catch (java.nio.file.FileSystemAlreadyExistsException e) {
                return FileSystems.getFileSystem(resource).getPath("/");
            }
        }
        return Path.of(resource).getParent().getParent();
    }

    /** Every class path root that holds the given resource folder. */
    private static List<Path> roots(String folder) throws Exception {
        List<Path> roots = new ArrayList<>();
        for (URL url : Collections.list(StandInLauncher.class.getClassLoader().getResources(folder))) {
            Path p = url.getProtocol().equals("jar") ? rootOf(url.toURI()).resolve(folder) : Path.of(url.toURI());
            if (!roots.contains(p)) roots.add(p);
        }
        return roots;
    }

    private static void loadData(Game g) throws Exception {
        Map<String, Map<Identifier, Set<String>>> tagFiles = Map.of("block", new LinkedHashMap<>(), "item", new LinkedHashMap<>());
        Map<String, String> lang = new HashMap<>();
        List<RecipeHolder<?>> recipes = new ArrayList<>();
        for (Path data : roots("data")) {
            try (Stream<Path> nss = Files.list(data)) {
                for (Path ns : nss.toList()) {
                    for (String kind : tagFiles.keySet()) {
                        Path dir = ns.resolve("tags").resolve(kind);
                        for (Path f : jsonFiles(dir)) {
                            Identifier id = Identifier.fromNamespaceAndPath(ns.getFileName().toString(), stem(dir, f));
                            // The replace flag is never read, so files for one tag from every
                            // class path root always merge; in Minecraft, replace set to true
                            // drops the earlier entries.
                            Set<String> values = tagFiles.get(kind).computeIfAbsent(id, k -> new LinkedHashSet<>());
                            for (JsonElement v : read(f).getAsJsonArray("values")) {
                                values.add(v.isJsonObject() ? v.getAsJsonObject().get("id").getAsString() : v.getAsString());
                            }
                        }
                    }
                    Path recipeDir = ns.resolve("recipe");
                    for (Path f : jsonFiles(recipeDir)) {
                        Identifier id = Identifier.fromNamespaceAndPath(ns.getFileName().toString(), stem(recipeDir, f));
                        JsonObject json = read(f);
                        RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(Identifier.parse(json.get("type").getAsString()));
                        if (serializer == null) {
                            g.recipesSkipped++;
                            continue;
                        }
                        // A neoforge:conditions key is not checked, so a recipe that NeoForge
                        // would skip because of its conditions is still decoded here.
                        recipes.add(new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, id), (Recipe<?>) serializer.codec().decode(json)));
                    }
                }
            }
        }
        for (Path assets : roots("assets")) {
            try (Stream<Path> nss = Files.list(assets)) {
                for (Path ns : nss.toList()) {
                    Path f = ns.resolve("lang/en_us.json");
                    if (Files.exists(f)) read(f).entrySet().forEach(e -> lang.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        }
        bindTags(BuiltInRegistries.BLOCK, tagFiles.get("block"));
        bindTags(BuiltInRegistries.ITEM, tagFiles.get("item"));
        Language.load(lang);
        g.recipeManager.replaceRecipes(recipes);
    }

    private static <T> void bindTags(Registry<T> registry, Map<Identifier, Set<String>> files) {
        Map<TagKey<T>, List<Holder<T>>> tags = new HashMap<>();
        for (Identifier id : files.keySet()) {
            Set<Holder<T>> out = new LinkedHashSet<>();
            resolve(registry, files, id, out, new LinkedHashSet<>());
            tags.put(TagKey.create(registry.key(), id), List.copyOf(out));
        }
        registry.bindTags(tags);
    }

    private static <T> void resolve(Registry<T> registry, Map<Identifier, Set<String>> files, Identifier tag,
                                    Set<Holder<T>> out, Set<Identifier> seen) {
        if (!seen.add(tag)) return;
        for (String value : files.getOrDefault(tag, Set.of())) {
            if (value.startsWith("#")) resolve(registry, files, Identifier.parse(value.substring(1)), out, seen);
            else registry.get(Identifier.parse(value)).ifPresent(out::add);
        }
    }

    private static List<Path> jsonFiles(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> files = Files.walk(dir)) {
            return files.filter(f -> f.toString().endsWith(".json")).sorted().toList();
        }
    }

    private static String stem(Path dir, Path file) {
        String rel = dir.relativize(file).toString().replace('\\', '/');
        return rel.substring(0, rel.length() - 5);
    }

    private static JsonObject read(Path f) throws IOException {
        try (Reader r = Files.newBufferedReader(f)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    /** The client joins: recipes of the types the server chose travel through their stream codecs. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void joinClient(Game g) {
        g.clientLevel = new ClientLevel(g.serverLevel);
        g.localPlayer = new LocalPlayer(g.clientLevel);
        Minecraft.getInstance().level = g.clientLevel;
        Minecraft.getInstance().player = g.localPlayer;
        OnDatapackSyncEvent sync = NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(g.player));
        List<RecipeHolder<?>> received = new ArrayList<>();
        for (RecipeType<?> type : sync.getSentTypes()) {
            for (RecipeHolder<?> holder : g.recipeManager.recipeMap().<Recipe<?>>byType((RecipeType<Recipe<?>>) type)) {
                RecipeSerializer serializer = holder.value().getSerializer();
                RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(BuiltInRegistries.ACCESS);
                serializer.streamCodec().encode(buf, holder.value());
                received.add(new RecipeHolder<>(holder.id(), (Recipe<?>) serializer.streamCodec().decode(buf)));
            }
        }
        NeoForge.EVENT_BUS.post(new RecipesReceivedEvent(Set.copyOf(sync.getSentTypes()), RecipeMap.create(received)));
    }
}
