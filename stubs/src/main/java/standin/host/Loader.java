// Stand-in host start, loader half: loads the mod as NeoForge does (Mixin booted, the toml's mixin configs
// applied, the @Mod class constructed), then runs the client half. It is also Mixin's service.
package standin.host;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.*;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.*;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public final class Loader extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
    /**
     * The child loader defines classes under these prefixes after Mixin's transformer has run. Any
     * other class, including this Loader, comes unchanged from the parent. Client is listed so
     * that it links against the transformed classes.
     */
    private static final String[] CHILD_FIRST = {"net.minecraft.", "com.mojang.", "com.cobblemon.", "com.brirevio.", "standin.host.Client"};

    private static ClassLoader classLoader;
    private IConsumer<Phase> phaseConsumer;

    public static void main(final String[] args) throws Throwable {
        System.out.print(run(args));
    }

    // Boots once a JVM, as Mixin's state is static, then renders one frame of the PC screen.
    public static synchronized String run(final String... args) throws Throwable {
        final String boot = classLoader == null ? boot() : "";
        try {
            return boot + classLoader.loadClass("standin.host.Client").getMethod("run", String[].class).invoke(null, (Object) args);
        } catch (final InvocationTargetException exception) {
            throw exception.getCause();
        }
    }

    private static String boot() throws Exception {
        final URL toml = Loader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        String modId = null;
        final List<String> configs = new ArrayList<>();
        // Unlike NeoForge's TOML parsing, this reads only unindented modId and config lines with
        // double-quoted values, whichever table holds them.
        try (InputStream in = toml.openStream()) {
            // The [[mods]] table comes first, so the first modId is the mod's own; the others name dependencies.
            final Matcher matcher = Pattern.compile("(?m)^(modId|config)\\s*=\\s*\"(.*)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (matcher.find()) {
                if (matcher.group(1).equals("config")) {
                    configs.add(matcher.group(2));
                } else if (modId == null) {
                    modId = matcher.group(2);
                }
            }
        }

        MixinBootstrap.init();
        // Without the side, Mixin skips the configs' client lists.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (final String config : configs) {
            Mixins.addConfiguration(config);
        }
        final Loader service = (Loader) MixinService.getService();
        final IMixinTransformer transformer = service.getInternal(IMixinTransformerFactory.class).createTransformer();
        classLoader = new ClassLoader(Loader.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(final String name, final boolean resolve) throws ClassNotFoundException {
                for (final String prefix : CHILD_FIRST) {
                    if (name.startsWith(prefix)) {
                        synchronized (getClassLoadingLock(name)) {
                            final Class<?> loaded = findLoadedClass(name);
                            // Checking findLoadedClass first stops a repeated request from
                            // defining the class again, which would throw LinkageError.
                            return loaded != null ? loaded : findClass(name);
                        }
                    }
                }
                return super.loadClass(name, resolve);
            }

            @Override
            protected Class<?> findClass(final String name) throws ClassNotFoundException {
                // Both names are the same because classes are not remapped here.
                final byte[] bytes = transformer.transformClassBytes(name, name, readClass(name));
                return defineClass(name, bytes, 0, bytes.length);
            }
        };
        // MixinExtras needs a transformer to exist, and no mixin applies before the DEFAULT phase.
        MixinExtrasBootstrap.init();
        service.phaseConsumer.accept(Phase.DEFAULT);

        final String modClass = findModClass(toml, modId);
        // Unlike NeoForge, which can pass the mod's event bus, container or side to its
        // constructor, this uses only a no-argument constructor.
        classLoader.loadClass(modClass).getConstructor().newInstance();
        return "constructed mod " + modId + ": " + modClass + "\n";
    }

    // Reads the annotations of the classes beside the toml without loading them, as NeoForge's scan does.
    private static String findModClass(final URL toml, final String modId) throws Exception {
        // The walk starts from the folder that holds META-INF and covers its whole tree.
        try (Stream<Path> files = Files.walk(Path.of(toml.toURI()).getParent().getParent())) {
            for (final Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
                final ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                for (final AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                    // ASM lists an annotation's elements as name and value pairs, so index 1 is
                    // the value of @Mod's only element.
                    if (annotation.desc.equals("Lnet/neoforged/fml/common/Mod;") && annotation.values.get(1).equals(modId)) {
                        return node.name.replace('/', '.');
                    }
                }
            }
        }
        throw new IllegalStateException("No class is annotated @Mod(\"" + modId + "\")");
    }

    private static byte[] readClass(final String name) throws ClassNotFoundException {
        try (InputStream in = Loader.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            return in.readAllBytes();
        } catch (final IOException exception) {
            throw new ClassNotFoundException(name, exception);
        }
    }

    // Mixin hands the phase switch only to its service.
    @Override
    public void wire(final Phase phase, final IConsumer<Phase> phaseConsumer) {
        super.wire(phase, phaseConsumer);
        this.phaseConsumer = phaseConsumer;
    }

    @Override
    public String getName() {
        return "StandInHost";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    protected ILogger createLogger(final String name) {
        return new LoggerAdapterConsole(name);
    }

    @Override
    public IClassProvider getClassProvider() {
        return this;
    }

    @Override
    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    @Override
    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    @Override
    public IClassTracker getClassTracker() {
        return null;
    }

    @Override
    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    @Override
    public Collection<String> getPlatformAgents() {
        return List.of();
    }

    @Override
    public IContainerHandle getPrimaryContainer() {
        return new ContainerHandleVirtual(getName());
    }

    @Override
    public InputStream getResourceAsStream(final String name) {
        return Loader.class.getClassLoader().getResourceAsStream(name);
    }

    @Override
    public URL[] getClassPath() {
        return new URL[0];
    }

    @Override
    public Class<?> findClass(final String name) throws ClassNotFoundException {
        return findClass(name, true);
    }

    @Override
    public Class<?> findClass(final String name, final boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, classLoader);
    }

    @Override
    public Class<?> findAgentClass(final String name, final boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, Loader.class.getClassLoader());
    }

    @Override
    public ClassNode getClassNode(final String name) throws ClassNotFoundException {
        return getClassNode(name, true, 0);
    }

    @Override
    public ClassNode getClassNode(final String name, final boolean runTransformers) throws ClassNotFoundException {
        return getClassNode(name, runTransformers, 0);
    }

    @Override
    public ClassNode getClassNode(final String name, final boolean runTransformers, final int readerFlags) throws ClassNotFoundException {
        final ClassNode node = new ClassNode();
        // runTransformers is ignored, so the node always holds the untransformed bytes from the
        // parent class path.
        new ClassReader(readClass(name.replace('/', '.'))).accept(node, readerFlags);
        return node;
    }

    public static final class GlobalProperties extends HashMap<IPropertyKey, Object> implements IGlobalPropertyService {
        private record Key(String name) implements IPropertyKey {
        }

        @Override
        public IPropertyKey resolveKey(final String name) {
            return new Key(name);
        }

        @Override
        public <T> T getProperty(final IPropertyKey key) {
            return getProperty(key, null);
        }

        @Override
        public void setProperty(final IPropertyKey key, final Object value) {
            put(key, value);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getProperty(final IPropertyKey key, final T defaultValue) {
            return (T) getOrDefault(key, defaultValue);
        }

        @Override
        public String getPropertyString(final IPropertyKey key, final String defaultValue) {
            // A missing key with a null default gives the text "null", as String.valueOf does.
            return String.valueOf(getOrDefault(key, defaultValue));
        }
    }
}
