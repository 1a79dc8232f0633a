/*
 * Stand-in replacement for the outside service-lookup library info.xudshen.android.appasm, which
 * no registry serves. A lookup answers the program's own implementation of the interface, named in
 * src/main/resources/META-INF/services/<interface>; one instance per interface for the process.
 */
package info.xudshen.android.appasm;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.concurrent.ConcurrentHashMap;

public final class AppAssembler {
    private static final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();

    private AppAssembler() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        return (T) services.computeIfAbsent(type, AppAssembler::create);
    }

    private static Object create(Class<?> type) {
        ClassLoader loader = type.getClassLoader();
        try {
            Enumeration<URL> files = loader.getResources("META-INF/services/" + type.getName());
            while (files.hasMoreElements()) {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = in.readLine()) != null) {
                        line = line.replaceAll("#.*", "").trim();
                        if (!line.isEmpty()) {
                            return instantiate(Class.forName(line, true, loader));
                        }
                    }
                }
            }
        } catch (ReflectiveOperationException | java.io.IOException e) {
            throw new IllegalStateException("cannot create the implementation of " + type.getName(), e);
        }
        throw new IllegalStateException("no implementation of " + type.getName() + " is listed in META-INF/services");
    }

    private static Object instantiate(Class<?> impl) throws ReflectiveOperationException {
        try {
            // A Kotlin object is its own single instance.
            Field instance = impl.getField("INSTANCE");
            if (impl.isInstance(instance.get(null))) {
                return instance.get(null);
            }
        } catch (NoSuchFieldException ignored) {
        }
        return impl.getDeclaredConstructor().newInstance();
    }
}
