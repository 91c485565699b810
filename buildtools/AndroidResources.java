/*
 * Turns the AARs on the Maven class paths and the app's res into what Robolectric tests need, in
 * one pass driven by main. main fills the static path fields from its key=value arguments and
 * every helper reads them from there, so they must be set before any helper runs. The steps run in
 * a fixed order: stale check, class extraction, per-AAR copy and aapt2 compile, one aapt2 link,
 * then library R classes built from the link's R.txt. The stamp is written only after all of them
 * succeed, so an exception leaves the next build to redo everything.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android part of the Maven build, run by exec-maven-plugin through the JDK's single-file launcher (no Gradle, no SDK).
 * Arguments are key=value: target, manifest, res, framework, aars, testAars, androidAll, self (this file).
 *
 * 1. Unpacks each AAR's classes.jar and libs/*.jar into target/classes (test AARs into target/test-classes).
 * 2. Copies each AAR's res/ and assets/ to target/android, rewritten so that Debian's aapt2 (Android 10, API 29) reads them.
 * 3. Compiles and links the app's res over the libraries' res with aapt2: R.java of the app package, resources.ap_ for
 *    Robolectric.
 * 4. Writes one R.java per library package holding only the symbols of that AAR's R.txt, with aapt's ids.
 * 5. Writes com/android/tools/test_config.properties, which points Robolectric at the resource package.
 * Nothing is done when the inputs are older than the stamp of the last run.
 */
public class AndroidResources {
    /**
     * Highest -vNN qualifier that skipFolder keeps: a folder tagged -v30 or above is dropped, -v29
     * and below are copied.
     */
    static final int MAX_API = 29;
    /** Framework attributes that API 29's framework-res.apk lacks, with their SDK 35 names. */
    static final List<String> NEWER_FRAMEWORK_ATTRS = List.of("lStar");

    /**
     * Set once by main and shared by the helpers; upToDate, writeLibraryRClasses and sdkAttrIds
     * read them instead of taking parameters.
     */
    static Path target, manifest, res, framework, androidAll, android, self;
    static List<Path> aars, testAars;

    public static void main(String[] args) throws Exception {
        // Each argument is split at its first '=', so a value may itself contain '='; an argument
        // without '=' makes substring throw, and a repeated key keeps its last value.
        Map<String, String> a = new HashMap<>();
        for (String arg : args) {
            int i = arg.indexOf('=');
            a.put(arg.substring(0, i), arg.substring(i + 1));
        }
        target = Path.of(a.get("target"));
        manifest = Path.of(a.get("manifest"));
        res = Path.of(a.get("res"));
        framework = Path.of(a.get("framework"));
        androidAll = Path.of(a.get("androidAll"));
        self = Path.of(a.get("self"));
        aars = paths(a.get("aars"));
        testAars = paths(a.get("testAars"));
        // An AAR listed in both aars and testAars is dropped from the test list, so its classes go
        // only to target/classes.
        testAars.removeAll(aars);
        android = target.resolve("android");

        Path stamp = android.resolve("stamp");
        if (Files.exists(stamp) && upToDate(Files.getLastModifiedTime(stamp).toMillis())) {
            System.out.println("Android resources are up to date");
            return;
        }
        Files.createDirectories(android);
        // Each call first deletes the class files recorded in its list file by the previous run,
        // so classes of an AAR no longer listed do not linger.
        extractClasses(aars, target.resolve("classes"), android.resolve("extracted-classes.txt"));
        extractClasses(testAars, target.resolve("test-classes"), android.resolve("extracted-test-classes.txt"));

        Path aarRes = android.resolve("aar-res"), assets = android.resolve("assets");
        // aar-res, assets and compiled are rebuilt from nothing on each run, so resources of a
        // removed AAR cannot reach the link.
        deleteTree(aarRes);
        deleteTree(assets);
        Files.createDirectories(assets);
        Files.createDirectories(target.resolve("generated-sources/aapt"));
        Path compiled = android.resolve("compiled");
        deleteTree(compiled);
        Files.createDirectories(compiled);
        // overlays holds compiled zip paths in the order they are passed to the link as -R;
        // libraryRtxt maps a manifest package to its AARs' R.txt texts in dependency order.
        List<String> overlays = new ArrayList<>();
        Map<String, List<String>> libraryRtxt = new LinkedHashMap<>();
        for (Path aar : aars) {
            // The file name without .aar names both the res copy and the compiled zip, e.g.
            // foo.aar gives aar-res/foo and compiled/foo.zip.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                Path dir = aarRes.resolve(name);
                boolean hasRes = false;
                for (ZipEntry e : Collections.list(zip.entries())) {
                    if (e.isDirectory()) continue;
                    if (e.getName().startsWith("res/")) {
                        String rel = e.getName().substring(4);
                        if (skipFolder(rel)) continue;
                        Path out = dir.resolve(rel);
                        Files.createDirectories(out.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        // Only XML files are rewritten; images and other binaries are copied byte
                        // for byte.
                        if (rel.endsWith(".xml")) data = rewrite(rel, new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                        Files.write(out, data);
                        hasRes = true;
                    } else if (e.getName().startsWith("assets/")) {
                        // Assets of all AARs share one directory; when two AARs carry the same
                        // asset path, the later AAR in the list overwrites the earlier.
                        Path out = assets.resolve(e.getName().substring(7));
                        Files.createDirectories(out.getParent());
                        Files.write(out, zip.getInputStream(e).readAllBytes());
                    }
                }
                // An AAR whose res is empty or entirely skipped gets no compile step and no
                // overlay.
                if (hasRes) {
                    expandMacros(dir);
                    // Inserting at the front reverses the list: for aars [a, b] the overlays
                    // become [b.zip, a.zip, app.zip], so a's values override b's.
                    overlays.add(0, compile(dir, compiled.resolve(name + ".zip")));
                }
                ZipEntry rtxt = zip.getEntry("R.txt");
                // Symbols are grouped by manifest package, so AARs sharing a package yield one
                // merged R class; an AAR lacking R.txt, a package, or any symbol text adds
                // nothing.
                String pkg = manifestPackage(zip);
                if (rtxt != null && pkg != null) {
                    String text = new String(zip.getInputStream(rtxt).readAllBytes(), StandardCharsets.UTF_8);
                    if (!text.isBlank()) libraryRtxt.computeIfAbsent(pkg, k -> new ArrayList<>()).add(text);
                }
            }
        }
        overlays.add(compile(res, compiled.resolve("app.zip")));
        // Later overlays win: the libraries in reverse order of the dependency list, then the app's own resources.
        List<String> cmd = new ArrayList<>(List.of("aapt2", "link", "--auto-add-overlay", "--no-version-vectors", "--warn-manifest-validation",
                "-I", framework.toString(), "--manifest", manifest.toString(),
                "-o", android.resolve("resources.ap_").toString(), "-A", assets.toString(),
                "--java", target.resolve("generated-sources/aapt").toString(),
                "--output-text-symbols", android.resolve("R.txt").toString()));
        for (String o : overlays) {
            cmd.add("-R");
            cmd.add(o);
        }
        run(cmd);

        // Library R classes take their ids from the link's R.txt, so they agree with the ids
        // inside resources.ap_.
        writeLibraryRClasses(libraryRtxt, readRtxt(android.resolve("R.txt")));

        Path config = target.resolve("generated-test-resources/aapt/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + android.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.huoyubai.pdfzj\n"
                + "android_merged_manifest=" + manifest + "\n"
                + "android_merged_assets=" + assets + "\n");
        // Written last, so its time advances only after every step above has finished without an
        // exception.
        Files.writeString(stamp, "");
    }

    /**
     * aapt2 compile --dir turns a whole res directory into one zip of compiled files; the returned
     * path is what the link's -R takes.
     */
    static String compile(Path dir, Path zip) throws Exception {
        run(List.of("aapt2", "compile", "--dir", dir.toString(), "-o", zip.toString()));
        return zip.toString();
    }

    /**
     * The child's output goes straight to this process's console; a nonzero exit throws with the
     * tool and subcommand, e.g. "aapt2 link failed".
     */
    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException(cmd.get(0) + " " + cmd.get(1) + " failed");
    }

    /**
     * Splits on the platform path separator (':' on Unix, ';' on Windows) and drops blank parts; a
     * missing argument gives an empty list, mutable because main calls removeAll on it.
     */
    static List<Path> paths(String s) {
        List<Path> list = new ArrayList<>();
        if (s == null) return list;
        for (String p : s.split(File.pathSeparator)) if (!p.isBlank()) list.add(Path.of(p));
        return list;
    }

    /**
     * True only if no input is newer than the stamp: each AAR, the manifest, this source file, and
     * each file and directory under res.
     */
    static boolean upToDate(long stamp) throws IOException {
        List<Path> inputs = new ArrayList<>(aars);
        inputs.addAll(testAars);
        inputs.add(manifest);
        inputs.add(self);
        for (Path p : inputs) if (Files.getLastModifiedTime(p).toMillis() > stamp) return false;
        try (Stream<Path> s = Files.walk(res)) {
            // Checking each parent directory's time too catches deletions and renames under res,
            // which change a directory's time but leave no newer file behind.
            return s.allMatch(p -> p.toFile().lastModified() <= stamp && p.toFile().getParentFile().lastModified() <= stamp);
        }
    }

    /**
     * A class present in two AARs ends up with the bytes of the later one; the list file records
     * relative paths for the next run's cleanup.
     */
    static void extractClasses(List<Path> from, Path to, Path list) throws IOException {
        if (Files.exists(list)) for (String f : Files.readAllLines(list)) Files.deleteIfExists(to.resolve(f));
        List<String> written = new ArrayList<>();
        for (Path aar : from) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                            for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                                // Class files under META-INF, such as multi-release variants, are
                                // skipped, so only the top-level class tree is written.
                                if (c.isDirectory() || !c.getName().endsWith(".class") || c.getName().startsWith("META-INF/")) continue;
                                Path out = to.resolve(c.getName());
                                Files.createDirectories(out.getParent());
                                Files.write(out, jar.readAllBytes());
                                written.add(c.getName());
                            }
                        }
                    }
                }
            }
        }
        Files.createDirectories(list.getParent());
        Files.write(list, written);
    }

    /** Resource folders with a -vNN qualifier above API 29 reference what framework-res.apk lacks. */
    static boolean skipFolder(String rel) {
        // rel is the path below res/, so a name without '/' is a loose file outside any resource
        // folder and is skipped.
        if (!rel.contains("/")) return true;
        String folder = rel.substring(0, rel.indexOf('/'));
        // The lookahead requires the number to end the folder name or be followed by '-'.
        // Examples: drawable-v31 gives 31 and is skipped; values-sw600dp-v13 gives 13 and is kept;
        // values has no match and is kept.
        Matcher m = Pattern.compile("-v(\\d+)(?=-|$)").matcher(folder);
        return m.find() && Integer.parseInt(m.group(1)) > MAX_API;
    }

    /** Newer resource forms that Debian's aapt2 (Android 10) rejects, written in the forms it reads. */
    static String rewrite(String rel, String xml) {
        // Each listed attribute is removed in three spellings: a redeclaration, an XML attribute
        // on an element, and a style item, together with the whitespace before it.
        for (String attr : NEWER_FRAMEWORK_ATTRS) {
            xml = xml.replaceAll("\\s*<attr name=\"android:" + attr + "\"\\s*/>", "");
            xml = xml.replaceAll("\\s+android:" + attr + "=\"[^\"]*\"", "");
            xml = xml.replaceAll("\\s*<item name=\"android:" + attr + "\">[^<]*</item>", "");
        }
        if (rel.startsWith("values")) {
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            // A redeclared android: attribute loses its format, whether format comes before or
            // after the name.
            xml = xml.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
            xml = xml.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
            // A dimen whose value ends in '%' becomes a fraction item, e.g. <dimen
            // name="w">50%</dimen> turns into <item type="dimen" format="fraction"
            // name="w">50%</item>.
            xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        } else {
            // Outside values, each quoted @id/ reference becomes @+id/, which declares the id when
            // no values file does.
            xml = xml.replace("\"@id/", "\"@+id/");
        }
        return xml;
    }

    /** Drops &lt;macro&gt; definitions and puts their values where @macro/x is referenced. */
    static void expandMacros(Path dir) throws IOException {
        // Two passes over one AAR's XML files: the first removes each definition and collects its
        // trimmed value, the second substitutes references, so a macro defined in one file works
        // in any other. A name defined twice keeps the value read last; a body containing '<' does
        // not match and stays.
        Map<String, String> macros = new HashMap<>();
        Pattern def = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
        List<Path> files;
        try (Stream<Path> s = Files.walk(dir)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path f : files) {
            String xml = Files.readString(f);
            Matcher m = def.matcher(xml);
            boolean found = false;
            while (m.find()) {
                macros.put(m.group(1), m.group(2).trim());
                found = true;
            }
            if (found) Files.writeString(f, m.replaceAll(""));
        }
        if (macros.isEmpty()) return;
        for (Path f : files) {
            String xml = Files.readString(f);
            if (!xml.contains("@macro/")) continue;
            // Longer names are replaced first: with macros foo and foo_bar, replacing foo first
            // would turn @macro/foo_bar into foo's value followed by _bar.
            for (String k : macros.keySet().stream().sorted(Comparator.<String>comparingInt(String::length).reversed()).collect(Collectors.toList()))
                xml = xml.replace("@macro/" + k, macros.get(k));
            Files.writeString(f, xml);
        }
    }

    static String manifestPackage(ZipFile zip) throws IOException {
        ZipEntry e = zip.getEntry("AndroidManifest.xml");
        if (e == null) return null;
        // Returns the first package attribute of the text manifest, or null when there is no
        // manifest or no such attribute.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
        return m.find() ? m.group(1) : null;
    }

    /** type/name -> value text, from an R.txt ("int id foo 0x7f0a0001", "int[] styleable Foo { ... }"). */
    static Map<String, String> readRtxt(Path p) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        for (String line : Files.readAllLines(p)) {
            // At most four fields, the last keeping its spaces: "int[] styleable Foo { 0x1, 0x2 }"
            // maps styleable/Foo to "{ 0x1, 0x2 }"; shorter lines are ignored.
            String[] f = line.split(" ", 4);
            if (f.length == 4) map.put(f[1] + "/" + f[2], f[3]);
        }
        return map;
    }

    /**
     * Declares only symbols that the app link produced, with the link's ids in place of each
     * library's own; unresolved symbols and styleable attributes go to absent-symbols.txt.
     */
    static void writeLibraryRClasses(Map<String, List<String>> libraryRtxt, Map<String, String> ids) throws Exception {
        Map<String, Integer> sdkAttrs = sdkAttrIds();
        Path gen = target.resolve("generated-sources/aapt");
        List<String> absent = new ArrayList<>();
        for (Map.Entry<String, List<String>> lib : libraryRtxt.entrySet()) {
            // No R class is written here for com.huoyubai.pdfzj, the package that
            // test_config.properties names as the app's own.
            if (lib.getKey().equals("com.huoyubai.pdfzj")) continue;
            // type -> name -> declaration
            Map<String, Map<String, String>> types = new TreeMap<>();
            for (String text : lib.getValue()) {
                // An index line can attach only to a styleable whose int[] line came earlier in
                // the same text.
                Map<String, List<String>> styleableAttrs = new LinkedHashMap<>();
                for (String line : text.split("\n")) {
                    String[] f = line.trim().split(" ", 4);
                    if (f.length < 4) continue;
                    String type = f[1], name = f[2];
                    if (f[0].equals("int[]")) {
                        styleableAttrs.put(name, new ArrayList<>());
                    } else if (type.equals("styleable")) {
                        // The longest matching prefix wins: with Foo and Foo_Bar, the line
                        // Foo_Bar_baz belongs to Foo_Bar as attribute baz. A line matching no
                        // styleable is dropped without a record.
                        String parent = styleableAttrs.keySet().stream().filter(s -> name.startsWith(s + "_"))
                                .max(Comparator.comparingInt(String::length)).orElse(null);
                        if (parent != null) styleableAttrs.get(parent).add(name.substring(parent.length() + 1));
                    } else if (ids.containsKey(type + "/" + name)) {
                        types.computeIfAbsent(type, k -> new TreeMap<>()).put(name,
                                "public static final int " + name + " = " + ids.get(type + "/" + name) + ";");
                    } else {
                        absent.add(lib.getKey() + " " + type + "/" + name);
                    }
                }
                for (Map.Entry<String, List<String>> st : styleableAttrs.entrySet()) {
                    Map<String, String> out = types.computeIfAbsent("styleable", k -> new TreeMap<>());
                    List<long[]> entries = new ArrayList<>(); // {id, original position}
                    List<String> attrs = st.getValue();
                    for (int i = 0; i < attrs.size(); i++) {
                        String attr = attrs.get(i);
                        Integer id = null;
                        // android_ names resolve through the SDK's android.R.attr, all others
                        // through linked attr ids, read by Integer.decode from forms like
                        // 0x7f040012.
                        if (attr.startsWith("android_")) id = sdkAttrs.get(attr.substring(8));
                        else if (ids.containsKey("attr/" + attr)) id = Integer.decode(ids.get("attr/" + attr));
                        if (id == null) {
                            absent.add(lib.getKey() + " styleable/" + st.getKey() + "_" + attr);
                            continue;
                        }
                        // The id is widened as unsigned for sorting; the second slot keeps the
                        // attribute's index before sorting, used to find its name afterwards.
                        entries.add(new long[]{id & 0xffffffffL, i});
                    }
                    // Sorted ascending by id, and each index constant is its attribute's position
                    // in that order: bar = 0x7f040001 and android_text = 0x0101014f give {
                    // 0x101014f, 0x7f040001 }, Foo_android_text = 0, Foo_bar = 1. Unresolved
                    // attributes leave no slot.
                    entries.sort(Comparator.comparingLong(e -> e[0]));
                    out.put(st.getKey(), "public static final int[] " + st.getKey() + " = { "
                            + entries.stream().map(e -> "0x" + Long.toHexString(e[0])).collect(Collectors.joining(", ")) + " };");
                    for (int i = 0; i < entries.size(); i++) {
                        String attr = attrs.get((int) entries.get(i)[1]);
                        out.put(st.getKey() + "_" + attr, "public static final int " + st.getKey() + "_" + attr + " = " + i + ";");
                    }
                }
            }
            // Both levels are TreeMaps, so nested classes and members come out in name order.
            StringBuilder sb = new StringBuilder("/* Generated by buildtools/AndroidResources.java from the library's R.txt. */\n");
            sb.append("package ").append(lib.getKey()).append(";\n\npublic final class R {\n");
            for (Map.Entry<String, Map<String, String>> t : types.entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String decl : t.getValue().values()) sb.append("    ").append(decl).append('\n');
                sb.append("  }\n");
            }
            sb.append("}\n");
            Path out = gen.resolve(lib.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString());
        }
        // Written on every run, empty when every symbol resolved.
        Files.write(android.resolve("absent-symbols.txt"), absent);
    }

    /** android.R.attr of the SDK that Robolectric runs, so styleables keep framework attrs that aapt's API 29 lacks. */
    static Map<String, Integer> sdkAttrIds() throws Exception {
        Map<String, Integer> map = new HashMap<>();
        // A null parent means android.R$attr comes from the androidAll jar alone, not from this
        // build's class path.
        try (java.net.URLClassLoader loader = new java.net.URLClassLoader(new java.net.URL[]{androidAll.toUri().toURL()}, null)) {
            Class<?> attr = Class.forName("android.R$attr", false, loader);
            for (java.lang.reflect.Field f : attr.getFields()) if (f.getType() == int.class) map.put(f.getName(), f.getInt(null));
        }
        return map;
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse path order visits children before their parent, so each directory is already
            // empty when deleted; a missing directory is a no-op.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
