/*
 * Prepares classes, assets and linked resources before compilation. main unpacks each AAR once,
 * merges its classes and bundled jars into target/classes, rewrites support-library names in them
 * through jetify, and copies a cleaned resource tree through fixResources. aapt then links the
 * app's resources with each library's cleaned tree and the merged assets, writing the resource
 * package, R sources and an R.txt symbol file. writeR reads those symbols back to give the library
 * packages R classes holding the app's final ids.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step (generate-sources): unpacks the AARs that Maven copied to target/aar-files, merges
 * their classes into target/classes, links the app's and the libraries' resources with Debian's
 * aapt into target/resources.ap_ and writes the R classes (the app's, com.selvenor's and one slim
 * R class per library package).
 * Usage: java build/Resources.java <project dir>
 */
public class Resources {
    /**
     * Passed to aapt with -I, so resources may refer to android: resources they do not define
     * themselves.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static Path root, target;

    public static void main(String[] args) throws Exception {
        root = Paths.get(args[0]).toAbsolutePath();
        target = root.resolve("target");
        Path aarDir = target.resolve("aar-files");
        Path unpacked = target.resolve("aar");
        Path classes = target.resolve("classes");
        Files.createDirectories(classes);
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            // Sorting fixes the processing order, so the same AAR wins a clash of class or asset
            // paths on every build.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        List<Path> resDirs = new ArrayList<>();
        List<String[]> libraries = new ArrayList<>(); // package, R.txt
        Path assets = target.resolve("assets");
        // Assets are rebuilt on every run: the app's folder is copied first, then each AAR's, so a
        // library file with the same relative path replaces the app's.
        deleteTree(assets);
        Files.createDirectories(assets);
        copyTree(root.resolve("src/main/assets"), assets);
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = unpacked.resolve(name);
            Path stamp = dir.resolve(".done");
            // The stamp is written only after the whole block succeeds, so an interrupted unpack
            // is wiped and redone next time. With the stamp present, class merging, jetifying and
            // resource cleaning are skipped, while the steps after the block run on every build.
            if (!Files.exists(stamp)) {
                deleteTree(dir);
                unzip(aar, dir, null);
                Path jar = dir.resolve("classes.jar");
                // Only class files outside META-INF and .kotlin_module files are merged. jetify
                // rewrites those merged copies in place, so it must follow this unzip.
                if (Files.exists(jar)) unzip(jar, classes, Resources::isCode);
                if (Files.exists(jar)) jetify(jar, classes);
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (Stream<Path> s = Files.list(libs)) {
                        for (Path l : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList()))
                            unzip(l, classes, Resources::isCode);
                    }
                }
                Path res = dir.resolve("res");
                if (Files.isDirectory(res)) fixResources(res, dir.resolve("res-aapt"));
                Files.writeString(stamp, "");
            }
            if (Files.isDirectory(dir.resolve("res-aapt"))) resDirs.add(dir.resolve("res-aapt"));
            copyTree(dir.resolve("assets"), assets);
            Path manifest = dir.resolve("AndroidManifest.xml");
            Path rtxt = dir.resolve("R.txt");
            // A library enters the slim R pass only with a manifest and a non-empty R.txt. Its
            // package is the first package attribute found in the manifest.
            if (Files.exists(manifest) && Files.exists(rtxt) && Files.size(rtxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) libraries.add(new String[]{m.group(1), rtxt.toString()});
            }
        }

        Path gen = target.resolve("generated-sources/r");
        deleteTree(gen);
        Files.createDirectories(gen);
        Path symbols = target.resolve("r-symbols");
        deleteTree(symbols);
        Files.createDirectories(symbols);
        // -m builds package folders under the -J output, and --output-text-symbols writes the
        // R.txt read below into the symbols folder.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", root.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-S", root.resolve("src/main/res").toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        cmd.addAll(List.of("-A", assets.toString(), "-J", gen.toString(), "-F",
                target.resolve("resources.ap_").toString(), "--output-text-symbols", symbols.toString(),
                "--extra-packages", "com.selvenor"));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A failed link stops the build before any R class is written.
        if (p.waitFor() != 0) throw new RuntimeException("aapt failed");

        // The app's symbols: type name -> line
        Map<String, String> appSymbols = new HashMap<>();
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            // Lines look like int id title 0x7f0a0001, giving type, kind, name and value. The
            // limit of 4 keeps an int[] value such as { 0x1, 0x2 } whole despite its spaces. The
            // key is kind plus name, e.g. id title.
            String[] f = line.split(" ", 4);
            if (f.length == 4) appSymbols.put(f[1] + " " + f[2], line);
        }
        Map<String, Set<String>> byPackage = new TreeMap<>();
        for (String[] lib : libraries) {
            // These two packages are skipped; one is the --extra-packages name, whose full R class
            // aapt writes itself.
            if (lib[0].equals("com.ai.writingassistant.superrobot") || lib[0].equals("com.selvenor")) continue;
            // AARs that share a package share one key set, and the tree map and sets keep the
            // generated order fixed.
            Set<String> keys = byPackage.computeIfAbsent(lib[0], k -> new TreeSet<>());
            for (String line : Files.readAllLines(Paths.get(lib[1]))) {
                String[] f = line.split(" ", 4);
                if (f.length == 4) keys.add(f[1] + " " + f[2]);
            }
        }
        for (Map.Entry<String, Set<String>> e : byPackage.entrySet()) writeR(gen, e.getKey(), e.getValue(), appSymbols);
    }

    /** Writes one slim R class of a library package with the ids of the app's link. */
    static void writeR(Path gen, String pkg, Set<String> keys, Map<String, String> appSymbols) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String key : keys) {
            String line = appSymbols.get(key);
            // A library key that the app's link did not produce is dropped.
            if (line == null) continue;
            String[] f = line.split(" ", 4);
            // int[] values come as a brace list, so int[] styleable Box { 0x7f040001 } becomes
            // public static int[] Box = new int[]{ 0x7f040001 }; inside class styleable.
            String value = f[0].equals("int[]") ? "new int[]" + f[3] : f[3];
            types.computeIfAbsent(f[1], t -> new StringBuilder())
                    .append("    public static ").append(f[0]).append(' ').append(f[2]).append(" = ").append(value).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet())
            sb.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        sb.append("}\n");
        // Package a.b.c writes gen/a/b/c/R.java, and a package with no kept keys still gets an
        // empty R class.
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.toString());
    }

    /** Copies a library's res folder, leaving out API-30+ folders and rewriting aapt2-only syntax. */
    static void fixResources(Path res, Path out) throws IOException {
        // Macros are collected from all values folders before any file is written, because a file
        // early in the walk may use a macro defined later.
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path f : files) {
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2));
        }
        Pattern version = Pattern.compile("-v(\\d+)");
        for (Path f : files) {
            String folder = f.getParent().getFileName().toString();
            Matcher v = version.matcher(folder);
            // Any -vN qualifier with N of 30 or more drops the folder: values-v31 is skipped and
            // drawable-v24 is copied.
            if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
            Path dest = out.resolve(res.relativize(f));
            Files.createDirectories(dest.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING); continue; }
            String text = Files.readString(f);
            if (folder.startsWith("values")) {
                // Values files lose their macro definitions, turn id tags into item type="id"
                // entries and percent dimens into dimen items, and drop format from attr tags that
                // name an android: attribute.
                text = macro.matcher(text).replaceAll("");
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                text = text.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
                Matcher a = Pattern.compile("<attr [^>]*name=\"android:[^>]*>").matcher(text);
                StringBuilder sb = new StringBuilder();
                while (a.find()) a.appendReplacement(sb, Matcher.quoteReplacement(a.group().replaceAll("\\s*format=\"[^\"]*\"", "")));
                text = a.appendTail(sb).toString();
            } else {
                // Other XML turns each "@id/ reference into "@+id/, so the id is created where it
                // is used.
                text = text.replace("\"@id/", "\"@+id/");
            }
            // @macro/name is expanded by plain text replacement in every XML file, values files
            // included.
            for (Map.Entry<String, String> m : macros.entrySet())
                text = text.replace("@macro/" + m.getKey(), m.getValue());
            Files.writeString(dest, text);
        }
    }

    /** Classes, and the Kotlin module files that make a library's top-level functions visible. */
    static boolean isCode(String name) {
        // && binds before ||, so a .kotlin_module file is kept even under META-INF.
        return name.endsWith(".class") && !name.startsWith("META-INF/") || name.endsWith(".kotlin_module");
    }

    /** The jetifier's map of support-library classes to their AndroidX names, read from jetifier-core's config. */
    static Map<String, String> jetifierTypes;
    static final String JETIFIER_CORE = ".m2/repository/com/android/tools/build/jetifier/jetifier-core/1.0.0-beta10/jetifier-core-1.0.0-beta10.jar";
    static final Pattern SUPPORT_NAME = Pattern.compile("android/support/[\\w/$]+|android\\.support\\.[\\w.$]+");

    /**
     * Jetifies a library built on the old support library (as Gradle's android.enableJetifier does): the
     * support class names in the constant pools of its classes (already unpacked into classes) become
     * the AndroidX names of the jetifier's map. Libraries that carry androidx or support classes
     * themselves are left as they are.
     */
    static void jetify(Path jar, Path classes) throws IOException {
        List<String> entries = new ArrayList<>();
        try (ZipFile z = new ZipFile(jar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) entries.add(e.getName());
        }
        // A jar that ships androidx or support packages of its own is skipped entirely.
        if (entries.stream().anyMatch(e -> e.startsWith("androidx/") || e.startsWith("android/support/"))) return;
        for (String e : entries) {
            if (!e.endsWith(".class")) continue;
            Path f = classes.resolve(e);
            byte[] b = Files.readAllBytes(f);
            // ISO-8859-1 maps each byte to one char, so the raw bytes can be searched for the
            // ASCII prefixes. Classes without those prefixes are left untouched.
            String latin = new String(b, java.nio.charset.StandardCharsets.ISO_8859_1);
            if (!latin.contains("android/support/") && !latin.contains("android.support.")) continue;
            // The map is read once, on the first class that needs it, and is then shared by later
            // calls and by jetifyNames.
            if (jetifierTypes == null) {
                jetifierTypes = new HashMap<>();
                try (ZipFile z = new ZipFile(Paths.get(System.getProperty("user.home"), JETIFIER_CORE).toFile())) {
                    String config = new String(z.getInputStream(z.getEntry("default.generated.config")).readAllBytes());
                    // Entries are the quoted pairs that follow the types key after mappings, up to
                    // the first closing brace.
                    int from = config.indexOf("\"types\"", config.indexOf("\"mappings\""));
                    Matcher m = Pattern.compile("\"([^\"]+)\": \"([^\"]+)\"").matcher(config.substring(from, config.indexOf('}', from)));
                    while (m.find()) jetifierTypes.put(m.group(1), m.group(2));
                }
            }
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream(b.length);
            DataOutputStream out = new DataOutputStream(bytes);
            // Magic (4 bytes) plus minor and major version (2 bytes each).
            out.writeLong(in.readLong()); // magic and version
            int count = in.readUnsignedShort();
            out.writeShort(count);
            // Entries are numbered 1 to count - 1. writeUTF writes each new length, and the class
            // refers to pool entries by index, so longer names shift no reference.
            for (int i = 1; i < count; i++) { // the constant pool: only its UTF-8 entries change
                int tag = in.readUnsignedByte();
                out.writeByte(tag);
                if (tag == 1) { out.writeUTF(jetifyNames(in.readUTF())); continue; }
                // Long and double take two slots, hence the extra i++. Other tags have fixed
                // sizes, e.g. 3 bytes for a method handle and 2 for index-only entries such as
                // class or string.
                if (tag == 5 || tag == 6) i++;
                out.write(in.readNBytes(switch (tag) { case 5, 6 -> 8; case 3, 4, 9, 10, 11, 12, 17, 18 -> 4; case 15 -> 3; default -> 2; }));
            }
            out.write(in.readAllBytes());
            Files.write(f, bytes.toByteArray());
        }
    }

    /**
     * Lookup is by the slashed outer name. android.support.v4.app.Fragment$SavedState is looked up
     * as android/support/v4/app/Fragment, the mapped name gets $SavedState back, and a dotted
     * match is returned dotted. Unmapped names stay exactly as matched.
     */
    static String jetifyNames(String text) {
        Matcher m = SUPPORT_NAME.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            boolean dotted = m.group().startsWith("android.");
            String name = m.group().replace('.', '/');
            int inner = name.indexOf('$');
            String mapped = jetifierTypes.get(inner < 0 ? name : name.substring(0, inner));
            if (mapped != null) name = mapped + (inner < 0 ? "" : name.substring(inner));
            else name = m.group();
            m.appendReplacement(sb, Matcher.quoteReplacement(dotted && mapped != null ? name.replace('/', '.') : name));
        }
        return m.appendTail(sb).toString();
    }

    interface Filter { boolean accept(String name); }

    static void unzip(Path zip, Path dest, Filter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || (filter != null && !filter.accept(e.getName()))) continue;
                Path out = dest.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves dest, such as ../ names, are skipped.
                if (!out.startsWith(dest)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        // A missing source folder is a no-op, so AARs without assets need no check.
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path dest = to.resolve(from.relativize(f).toString());
                Files.createDirectories(dest.getParent());
                Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order deletes children before their folders, and a missing folder is a
            // no-op.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
