import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/**
 * Dev-time helper (the build does not run it): lists the activities, services, receivers and
 * providers among the classes compiled from src/main/java and stubs/ (target/classes, less the
 * AARs' classes), one "kind name" a line, for the manifest.
 * Usage: java -cp "$(cat target/cp.txt)" scripts/ListComponents.java target/classes target/staged-src
 */
public class ListComponents {
    public static void main(String[] args) throws Exception {
        Path classes = Path.of(args[0]);
        Path sources = Path.of(args[1]);
        List<String> names = new ArrayList<>();
        try (Stream<Path> files = Files.walk(sources)) {
            files.filter(p -> p.toString().endsWith(".java") || p.toString().endsWith(".kt"))
                 .forEach(p -> names.add(sources.relativize(p).toString().replaceAll("\\.(java|kt)$", "").replace(File.separatorChar, '.')));
        }
        ClassLoader loader = new URLClassLoader(new URL[]{classes.toUri().toURL()}, ListComponents.class.getClassLoader());
        String[][] kinds = {{"activity", "android.app.Activity"}, {"service", "android.app.Service"},
                            {"receiver", "android.content.BroadcastReceiver"}, {"provider", "android.content.ContentProvider"}};
        for (String name : names) {
            Class<?> type;
            try {
                type = Class.forName(name, false, loader);
            } catch (Throwable e) {
                continue;
            }
            if (java.lang.reflect.Modifier.isAbstract(type.getModifiers())) continue;
            for (String[] kind : kinds) {
                if (Class.forName(kind[1], false, loader).isAssignableFrom(type)) {
                    System.out.println(kind[0] + " " + name);
                }
            }
        }
    }
}
