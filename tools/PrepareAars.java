// Build step run by exec-maven-plugin as a JDK single-file program:
// unzips the AARs that maven-dependency-plugin copied, runs Debian's aapt over the app's res and the AARs' res
// (R.java for the app and every library package, plus target/resources.ap_ for Robolectric),
// and expands the AARs' classes into target/classes (test AARs into target/test-classes).
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;

public class PrepareAars {
    static final Path TARGET = Paths.get("target");

    public static void main(String[] args) throws Exception {
        // Unzipping comes first because the aapt command needs each main AAR's manifest and res
        // folder.
        List<Path> mainAars = unzipAll("main"), testAars = unzipAll("test");
        Set<String> packages = new TreeSet<>();
        // -m writes R.java under package folders in -J, and --auto-add-overlay lets AAR res add
        // resources the app's res lacks. An unset framework.apk property puts null in this list,
        // and start then throws NullPointerException.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", System.getProperty("framework.apk"), "-S", "src/main/res"));
        for (Path aar : mainAars) {
            Path manifest = aar.resolve("AndroidManifest.xml");
            // The TreeSet sorts the packages and drops duplicates, so AARs that share a package
            // yield one R class.
            if (Files.exists(manifest)) packages.add(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(manifest.toFile()).getDocumentElement().getAttribute("package"));
            Path res = aar.resolve("res");
            if (Files.isDirectory(res)) { cmd.add("-S"); cmd.add(res.toString()); }
        }
        Path assets = TARGET.resolve("merged-assets");
        deleteTree(assets);
        Files.createDirectories(assets);
        // App assets go first and copyTree never overwrites, so on a path clash the app's file
        // wins, then the AAR whose folder sorts first.
        copyTree(Paths.get("src/main/assets"), assets);
        for (Path aar : mainAars) copyTree(aar.resolve("assets"), assets);
        Path r = TARGET.resolve("generated-sources/r");
        Files.createDirectories(r);
        cmd.addAll(Arrays.asList("-A", assets.toString(), "-J", r.toString(), "-F", TARGET.resolve("resources.ap_").toString()));
        // Each package left gets its own R.java with the same ids; with none left, the flag is
        // omitted.
        packages.remove("com.ll.yhc");
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops the step before any classes are expanded.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        for (Path aar : mainAars) expandClasses(aar, TARGET.resolve("classes"));
        for (Path aar : testAars) expandClasses(aar, TARGET.resolve("test-classes"));
    }

    static List<Path> unzipAll(String kind) throws IOException {
        Path from = TARGET.resolve("aar-files").resolve(kind), to = TARGET.resolve("aars").resolve(kind);
        List<Path> out = new ArrayList<>();
        // With no copied AARs of this kind, earlier unzipped folders are left in place.
        if (!Files.isDirectory(from)) return out;
        deleteTree(to);
        List<Path> aars;
        try (Stream<Path> s = Files.list(from)) { aars = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : aars) {
            String name = aar.getFileName().toString();
            // Strips .aar, so lib-1.0.aar unzips into aars/<kind>/lib-1.0.
            Path dir = to.resolve(name.substring(0, name.length() - 4));
            unzip(Files.newInputStream(aar), dir, n -> true);
            out.add(dir);
        }
        return out;
    }

    static void expandClasses(Path aar, Path into) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
        Path libs = aar.resolve("libs");
        // classes.jar comes first, then the libs jars by name; a later jar replaces an earlier
        // jar's file at the same path.
        if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) { s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add); }
        for (Path jar : jars) unzip(Files.newInputStream(jar), into, n -> !n.startsWith("META-INF/"));
    }

    interface Filter { boolean keep(String name); }

    static void unzip(InputStream in, Path dir, Filter filter) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // normalize resolves .. segments, so ../x under aars/main/lib becomes aars/main/x,
                // fails the check and is skipped.
                Path f = dir.resolve(e.getName()).normalize();
                if (!f.startsWith(dir) || !filter.keep(e.getName())) continue;
                if (e.isDirectory()) { Files.createDirectories(f); continue; }
                // Parents are created for each file because archives need not list their directory
                // entries.
                Files.createDirectories(f.getParent());
                // Copies only the current entry; an existing file is replaced.
                Files.copy(zip, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.collect(Collectors.toList())) {
                Path t = to.resolve(from.relativize(f).toString());
                // Files.walk lists a folder before its contents, and existing files are never
                // overwritten.
                if (Files.isDirectory(f)) Files.createDirectories(t);
                else if (!Files.exists(t)) Files.copy(f, t);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts a/b/c before a/b, so each folder is empty when it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
