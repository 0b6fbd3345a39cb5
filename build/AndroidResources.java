/*
 * Runs the Android resource steps from main in a fixed order: copy the sources, unpack the AARs,
 * build the framework supplement, run aapt, then write R classes from the R.txt that aapt
 * produced. The static paths base, target and out are set by main and read by copySources, unpack
 * and supplement. Unpacked AARs and the supplement apk are cached under target across runs. The
 * copied sources, app resources, aapt output dir and R sources are deleted and rebuilt each time.
 * aapt package runs go through run, which throws on a nonzero exit, while the supplement reads its
 * aapt dump directly.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android part of the Maven build, run as a single-file program in generate-sources:
 * <ol>
 *   <li>copies src/main/java to target/generated-sources/app, leaving out the files that
 *       excluded-sources.txt names;</li>
 *   <li>unpacks each AAR of target/android/aars.txt, puts its classes into target/classes and
 *       rewrites the AAPT2-only syntax of its resources for Debian's aapt (AAPT1);</li>
 *   <li>builds once a supplement apk with the public framework resources newer than
 *       framework-res.apk (API 29), read from android-all's android.R classes;</li>
 *   <li>runs aapt over the app's and the AARs' resources into target/android/app.ap_ and R.txt;</li>
 *   <li>writes the R classes: the app's full R for every app package, and for every AAR its own
 *       symbols, valued from the app's R.txt;</li>
 *   <li>copies the manifest to target/android/AndroidManifest.xml for Robolectric.</li>
 * </ol>
 * Arguments: basedir targetdir appPackage rPackages(comma list) minSdk targetSdk androidAllJar
 */
public class AndroidResources {
    /**
     * Path of the system framework resource apk. aapt links against it with -I, and supplement
     * dumps its resource names to learn which framework resources need no supplement.
     */
    static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";

    /**
     * Set once by main from the first two arguments, with out being target/android. copySources,
     * unpack and supplement read them, so they only work after main has assigned them.
     */
    static Path base, target, out;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        target = Paths.get(args[1]);
        String appPackage = args[2];
        // Copied into a mutable list. An app package repeated here is still written only once,
        // because main merges these with appPackage into a LinkedHashSet.
        List<String> rPackages = new ArrayList<>(List.of(args[3].split(",")));
        String minSdk = args[4], targetSdk = args[5];
        Path androidAll = Paths.get(args[6]);
        out = target.resolve("android");
        Files.createDirectories(out);

        copySources();

        List<Aar> aars = new ArrayList<>();
        // aars.txt holds AAR paths joined by the platform path separator. Surrounding whitespace
        // and empty entries, such as one left by a trailing separator, are dropped. Each AAR is
        // unpacked before aapt runs, since aapt needs their rewritten res dirs.
        for (String p : Files.readString(out.resolve("aars.txt")).trim().split(File.pathSeparator)) {
            if (!p.isBlank()) aars.add(unpack(Paths.get(p.trim())));
        }

        // Built before the aapt command because it is passed with -I. It is reused when already
        // present, so deleting target/android/framework-supplement is what forces a rebuild after
        // androidAll changes.
        Path supplement = supplement(androidAll);

        Path appRes = out.resolve("app-res");
        // Cleared first so a resource deleted from src/main/res does not survive in the rewritten
        // copy. With no res dir, an empty one is created so the -S argument still names a
        // directory.
        deleteTree(appRes);
        Path srcRes = base.resolve("src/main/res");
        if (Files.isDirectory(srcRes)) copyRes(srcRes, appRes);
        else Files.createDirectories(appRes);

        Path manifest = out.resolve("AndroidManifest.xml");
        String m = Files.readString(base.resolve("src/main/AndroidManifest.xml"));
        // A uses-sdk element is inserted only when the manifest has none, right after the first
        // opening manifest tag. For example, minSdk 21 and targetSdk 30 give <uses-sdk
        // android:minSdkVersion="21" android:targetSdkVersion="30" />. An existing element is left
        // as written.
        if (!m.contains("<uses-sdk")) {
            m = m.replaceFirst("(<manifest[^>]*>)", "$1\n    <uses-sdk android:minSdkVersion=\"" + minSdk
                    + "\" android:targetSdkVersion=\"" + targetSdk + "\" />");
        }
        // This copy, not the source manifest, is what aapt reads with -M and what stays in
        // target/android afterwards.
        Files.writeString(manifest, m);

        // -m with -J makes aapt write its R.java into package directories. --auto-add-overlay lets
        // the AAR res dirs add resources the app's own dir lacks. The supplement is listed before
        // framework-res among the -I includes.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors",
                "-M", manifest.toString(), "-I", supplement.toString(), "-I", FRAMEWORK_RES,
                "-S", appRes.toString()));
        // Only AARs whose rewritten res dir is non-empty get an -S, and the app's res dir stays
        // ahead of every AAR.
        for (Aar a : aars) if (a.res != null) { cmd.add("-S"); cmd.add(a.res.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // Recreated empty each run as the -J target for aapt's own R.java. The R classes compiled
        // with the app are written separately below from R.txt.
        Path aaptR = out.resolve("aapt-r");
        deleteTree(aaptR);
        Files.createDirectories(aaptR);
        cmd.addAll(List.of("--min-sdk-version", minSdk, "--target-sdk-version", targetSdk,
                "--custom-package", appPackage, "-J", aaptR.toString(),
                "--output-text-symbols", out.toString(), "-F", out.resolve("app.ap_").toString()));
        run(cmd, true);

        // R classes
        Path rDir = target.resolve("generated-sources/r");
        // Cleared so that R classes of a package no longer in rPackages or among the AARs do not
        // remain.
        deleteTree(rDir);
        RTxt app = RTxt.read(out.resolve("R.txt"));
        // Keeps insertion order without duplicates: appPackage first, then rPackages, each getting
        // the full R.
        Set<String> appPkgs = new LinkedHashSet<>();
        appPkgs.add(appPackage);
        appPkgs.addAll(rPackages);
        for (String pkg : appPkgs) writeR(rDir, pkg, app, null);
        Map<String, Set<String>> libSymbols = new TreeMap<>();
        for (Aar a : aars) {
            // AARs without a package or a non-empty R.txt get no R. An AAR whose package already
            // has the full R is skipped so that R is not overwritten with a subset.
            if (a.pkg == null || a.rtxt == null || appPkgs.contains(a.pkg)) continue;
            // Keyed by package in a TreeMap, so two AARs sharing a package merge their symbols
            // into one R, and packages are written in sorted order.
            Set<String> keys = libSymbols.computeIfAbsent(a.pkg, k -> new HashSet<>());
            for (String line : Files.readAllLines(a.rtxt)) {
                // R.txt lines are "int type name value" or "int[] styleable Name { ... }". t[1]
                // and t[2] therefore give a key such as "string/app_name" or "styleable/Foo_bar",
                // the form writeR tests. Lines with fewer than three fields are ignored.
                String[] t = line.split(" ", 4);
                if (t.length >= 3) keys.add(t[1] + "/" + t[2]);
            }
        }
        for (Map.Entry<String, Set<String>> e : libSymbols.entrySet()) {
            // Values come from the app's R.txt, not the AAR's, so a library constant has the same
            // number as the resource of that name in app.ap_. Symbols absent from the app's R.txt
            // are left out.
            if (!e.getValue().isEmpty()) writeR(rDir, e.getKey(), app, e.getValue());
        }
    }

    // ---------------------------------------------------------------- sources

    /** src/main/java minus excluded-sources.txt ("path  # reason" per line, # starts a comment). */
    static void copySources() throws IOException {
        Path src = base.resolve("src/main/java");
        Path dst = target.resolve("generated-sources/app");
        Set<String> excluded = new HashSet<>();
        Path list = base.resolve("excluded-sources.txt");
        if (Files.exists(list)) {
            for (String line : Files.readAllLines(list)) {
                int hash = line.indexOf('#');
                // Everything from the first # on is dropped and the rest trimmed. For example,
                // "com/x/Foo.java  # reason" yields "com/x/Foo.java", and a line holding only a
                // comment is skipped.
                String p = (hash >= 0 ? line.substring(0, hash) : line).trim();
                if (p.isEmpty()) continue;
                // An entry naming a file that does not exist under src/main/java stops the build
                // with this message instead of being ignored.
                if (!Files.exists(src.resolve(p))) throw new IllegalStateException("excluded-sources.txt names a missing file: " + p);
                excluded.add(p);
            }
        }
        // The whole output tree is removed first, so a deleted or newly excluded source is not
        // left behind. It also means the plain Files.copy below never meets an existing target.
        deleteTree(dst);
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Relative paths use '/' on every platform. List entries must therefore use '/'
                // and match the path below src/main/java exactly.
                String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
                if (excluded.contains(rel)) continue;
                Path t = dst.resolve(rel);
                Files.createDirectories(t.getParent());
                Files.copy(f, t);
            }
        }
    }

    // ---------------------------------------------------------------- AARs

    static class Aar { String name, pkg; Path dir, res, rtxt; }

    static Aar unpack(Path aarFile) throws Exception {
        Aar a = new Aar();
        // The directory name is the file name minus a trailing .aar; for example, core-1.3.0.aar
        // unpacks to target/aars/core-1.3.0. Two AARs with the same file name share one directory.
        a.name = aarFile.getFileName().toString().replaceAll("\\.aar$", "");
        a.dir = target.resolve("aars").resolve(a.name);
        // The marker is written only after classes and resources are extracted. A run interrupted
        // mid-unpack leaves no marker, so the next run deletes the directory and starts over. With
        // the marker present, all extraction is skipped.
        Path done = a.dir.resolve(".unpacked");
        if (!Files.exists(done)) {
            deleteTree(a.dir);
            unzip(aarFile, a.dir, null);
            Path classes = target.resolve("classes");
            Files.createDirectories(classes);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(a.dir.resolve("classes.jar"))) jars.add(a.dir.resolve("classes.jar"));
            Path libs = a.dir.resolve("libs");
            if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
                s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
            for (Path jar : jars) unzip(jar, classes, n -> !(n.equals("META-INF/MANIFEST.MF")
                    || n.matches("META-INF/[^/]*\\.(SF|RSA|DSA|EC)") || n.startsWith("META-INF/versions/")));
            Path res = a.dir.resolve("res");
            if (Files.isDirectory(res)) {
                Path fixed = a.dir.resolve("res-fixed");
                // The AAR's res goes through the same copyRes rewriting as the app's res, landing
                // in res-fixed.
                copyRes(res, fixed);
            }
            Files.writeString(done, "");
        }
        // Checked on every run, cached or not. A missing or empty res-fixed leaves res null, so no
        // -S is passed for this AAR.
        Path fixed = a.dir.resolve("res-fixed");
        if (Files.isDirectory(fixed)) try (Stream<Path> s = Files.list(fixed)) {
            if (s.findAny().isPresent()) a.res = fixed;
        }
        // A missing or zero-byte R.txt leaves rtxt null, and main then writes no R for this AAR.
        if (Files.exists(a.dir.resolve("R.txt")) && Files.size(a.dir.resolve("R.txt")) > 0) a.rtxt = a.dir.resolve("R.txt");
        Path mf = a.dir.resolve("AndroidManifest.xml");
        if (Files.exists(mf)) {
            // The first package="..." attribute in the manifest names the AAR's R package. Without
            // one, pkg stays null.
            Matcher mm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(mf));
            if (mm.find()) a.pkg = mm.group(1);
        }
        return a;
    }

    /**
     * A null filter accepts every entry; otherwise the filter sees each entry name, and a false
     * result skips the entry. Entries are streamed, and each copy reads only the current entry's
     * bytes.
     */
    static void unzip(Path zip, Path dst, java.util.function.Predicate<String> filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || (filter != null && !filter.test(e.getName()))) continue;
                // Entries whose normalized path leaves dst, such as a name starting with ../, are
                // skipped. Directories are created from file parents rather than from directory
                // entries.
                Path t = dst.resolve(e.getName()).normalize();
                if (!t.startsWith(dst)) continue;
                Files.createDirectories(t.getParent());
                Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ---------------------------------------------------------------- resource rewriting for AAPT1

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");

    /** Copies a res tree, rewriting what Debian's aapt (AAPT1) rejects. */
    static void copyRes(Path from, Path to) throws IOException {
        // Works in two passes. First, macros from every values* directory, whatever its
        // qualifiers, go into one map, so a file can use a macro defined in another file. A name
        // defined twice keeps the last definition in walk order.
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(from)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) {
            if (f.toString().endsWith(".xml") && f.getParent().getFileName().toString().startsWith("values")) {
                Matcher m = MACRO.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        for (Path f : files) {
            Path t = to.resolve(from.relativize(f).toString());
            Files.createDirectories(t.getParent());
            String dir = f.getParent().getFileName().toString();
            // Only .xml files are rewritten; everything else, such as images, is copied byte for
            // byte.
            if (!f.toString().endsWith(".xml")) { Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING); continue; }
            String x = Files.readString(f);
            // Longest names are replaced first so that a name which is a prefix of another cannot
            // break it. With foo=1 and foo_bar=2, replacing foo first would turn @macro/foo_bar
            // into 1_bar.
            for (Map.Entry<String, String> e : macros.entrySet().stream()
                    .sorted((p, q) -> q.getKey().length() - p.getKey().length()).collect(Collectors.toList()))
                x = x.replace("@macro/" + e.getKey(), e.getValue());
            if (dir.startsWith("values")) {
                // In values files the macro definitions are removed, and <id name="a"/> and the
                // empty <id> form become <item type="id" name="a"/>. A percent dimen such as
                // <dimen name="w">50%</dimen> becomes an item with format fraction holding 50%.
                x = MACRO.matcher(x).replaceAll("");
                x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                x = x.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([0-9.]+%)</dimen>",
                        "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                x = fixStyleables(x);
            } else {
                // Outside values dirs, every "@id/ reference becomes "@+id/, so an id that is only
                // referenced gets created instead of staying unresolved.
                x = x.replaceAll("\"@id/", "\"@+id/");
            }
            Files.writeString(t, x);
        }
    }

    /**
     * (?s) lets . match newlines, so a multi-line declare-styleable is one match. The lazy body
     * stops at the first closing tag.
     */
    static final Pattern STYLEABLE = Pattern.compile("(?s)(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)");
    /**
     * An attr is either self-closing or has a body, such as enum or flag children, up to the first
     * </attr>. Group 1 holds its attributes.
     */
    static final Pattern ATTR = Pattern.compile("(?s)<attr\\s([^>]*?)(/>|>(.*?)</attr>)");
    static final Pattern NAME = Pattern.compile("name=\"([^\"]+)\"");

    /** Inside a declare-styleable: drop repeated attrs and the format of android: attrs. */
    static String fixStyleables(String x) {
        // Rebuilds x block by block with appendReplacement and appendTail, so text outside
        // declare-styleable and between attrs stays unchanged.
        Matcher m = STYLEABLE.matcher(x);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            // seen is reset for each block, so the same attr may still appear once in each
            // declare-styleable.
            Set<String> seen = new HashSet<>();
            Matcher a = ATTR.matcher(m.group(2));
            StringBuilder body = new StringBuilder();
            while (a.find()) {
                Matcher nm = NAME.matcher(a.group(1));
                // An attr without a name attribute counts under the empty name, so only the first
                // such attr in a block is kept.
                String name = nm.find() ? nm.group(1) : "";
                String rep;
                // Example: two <attr name="a" format="string"/> and one <attr name="android:text"
                // format="string"/> in a block. The first a stays unchanged and the second is
                // dropped. android:text shrinks to <attr name="android:text"/>, losing its format
                // and any children.
                if (!seen.add(name)) rep = "";
                else if (name.startsWith("android:")) rep = "<attr name=\"" + name + "\"/>";
                else rep = a.group(0);
                // quoteReplacement is needed because attr text may hold $ or \, which
                // appendReplacement would otherwise read as group references or escapes.
                a.appendReplacement(body, Matcher.quoteReplacement(rep));
            }
            a.appendTail(body);
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    // ---------------------------------------------------------------- framework supplement

    static final String[] SUPPLEMENT_TYPES = {"attr", "id", "style", "string", "dimen", "color", "integer", "bool", "drawable"};

    /**
     * Returns the cached apk when present. Otherwise it collects the type/name pairs framework-res
     * already defines. It then adds a resource pinned to the same id for each public static int of
     * android-all's android.R classes of SUPPLEMENT_TYPES.
     */
    static Path supplement(Path androidAll) throws Exception {
        Path dir = out.resolve("framework-supplement");
        Path apk = dir.resolve("supplement.apk");
        if (Files.exists(apk)) return apk;
        deleteTree(dir);
        Set<String> known = new HashSet<>();
        // stderr is merged into stdout, and the output is read to the end before waitFor, so the
        // process cannot stall on a full pipe.
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK_RES).redirectErrorStream(true).start();
        // Matches dump lines like "spec resource 0x01010000 android:attr/theme: ..." and records
        // "attr/theme". The lazy \S+? stops at the colon after the name.
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/(\\S+?):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (m.find()) known.add(m.group(1) + "/" + m.group(2));
            }
        }
        int rc = p.waitFor();
        // A nonzero exit or no matched line fails the build, since an empty known set would push
        // every android.R field into the supplement.
        if (rc != 0 || known.isEmpty()) throw new IllegalStateException("failed (" + rc + "): aapt dump resources " + FRAMEWORK_RES);
        StringBuilder pub = new StringBuilder(), defs = new StringBuilder();
        int count = 0;
        // The null parent keeps the build's own classpath out, so android.R loads only from the
        // android-all jar. The loader is closed after reading.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (String type : SUPPLEMENT_TYPES) {
                Class<?> c;
                try { c = Class.forName("android.R$" + type, true, cl); } catch (ClassNotFoundException e) { continue; }
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
                    String name = f.getName();
                    // R field names use '_' where style names use '.', so a style counts as known
                    // under either form; for example, Theme_Material matches style/Theme.Material.
                    if (known.contains(type + "/" + name) || (type.equals("style") && known.contains(type + "/" + name.replace('_', '.')))) continue;
                    int id = f.getInt(null);
                    // Keeps only IDs whose top byte is 0x01 and whose type byte is at most 0x20.
                    // For example, 0x01010570 has package 0x01 and type 0x01 and passes, while
                    // 0x7f010001 fails.
                    if ((id >>> 24) != 0x01 || ((id >> 16) & 0xff) > 0x20 || id == 0) continue;
                    String resName = type.equals("style") ? name.replace('_', '.') : name;
                    if (known.contains(type + "/" + resName)) continue;
                    // public.xml pins each name to its android-all ID. values.xml gives each one a
                    // placeholder definition: attrs accepting every listed format, empty strings,
                    // 0dp, zeros, false or transparent colors.
                    pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, resName, id));
                    switch (type) {
                        case "attr": defs.append("  <attr name=\"").append(resName)
                                .append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n"); break;
                        case "id": defs.append("  <item type=\"id\" name=\"").append(resName).append("\"/>\n"); break;
                        case "style": defs.append("  <style name=\"").append(resName).append("\" parent=\"\"/>\n"); break;
                        case "string": defs.append("  <string name=\"").append(resName).append("\"></string>\n"); break;
                        case "dimen": defs.append("  <dimen name=\"").append(resName).append("\">0dp</dimen>\n"); break;
                        case "color": defs.append("  <color name=\"").append(resName).append("\">#00000000</color>\n"); break;
                        case "integer": defs.append("  <integer name=\"").append(resName).append("\">0</integer>\n"); break;
                        case "bool": defs.append("  <bool name=\"").append(resName).append("\">false</bool>\n"); break;
                        case "drawable": defs.append("  <drawable name=\"").append(resName).append("\">#00000000</drawable>\n"); break;
                    }
                    count++;
                }
            }
        }
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/public.xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" + pub + "</resources>\n");
        Files.writeString(dir.resolve("res/values/values.xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" + defs + "</resources>\n");
        // The manifest's package is android, so these resources are referenced as android: ones.
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        // -x makes aapt create extending (non-application) resource IDs, matching the 0x01 IDs
        // pinned in public.xml. Any failure stops the build.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()), true);
        System.out.println("framework supplement: " + count + " resources");
        return apk;
    }

    // ---------------------------------------------------------------- R classes

    static class RTxt {
        final Map<String, Map<String, String>> ints = new TreeMap<>();   // type -> name -> value
        final Map<String, String> arrays = new TreeMap<>();              // styleable name -> "{ ... }"
        final Map<String, String> styleableIndex = new TreeMap<>();      // Name_attr -> index

        /**
         * Each line is split into at most four fields, so a value with spaces such as "{
         * 0x7f010001, 0x7f010002 }" stays whole in t[3]. int[] lines go to arrays, other styleable
         * lines (indexes like Foo_bar 0) to styleableIndex, and the rest under their type. Lines
         * with fewer than four fields are ignored.
         */
        static RTxt read(Path f) throws IOException {
            RTxt r = new RTxt();
            for (String line : Files.readAllLines(f)) {
                String[] t = line.split(" ", 4);
                if (t.length < 4) continue;
                if (t[0].equals("int[]")) r.arrays.put(t[2], t[3]);
                else if (t[1].equals("styleable")) r.styleableIndex.put(t[2], t[3]);
                else r.ints.computeIfAbsent(t[1], k -> new TreeMap<>()).put(t[2], t[3]);
            }
            return r;
        }
    }

    /** Writes pkg.R with the app's values, all symbols or only those in keys ("type/name"). */
    static void writeR(Path rDir, String pkg, RTxt app, Set<String> keys) throws IOException {
        // Nested classes are grouped by type in a TreeMap, and RTxt's maps are sorted too, so
        // classes and constants come out alphabetically and stay the same between runs.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (Map.Entry<String, Map<String, String>> t : app.ints.entrySet()) {
            for (Map.Entry<String, String> e : t.getValue().entrySet()) {
                // A null keys writes every symbol; otherwise a symbol is written only when its
                // "type/name" is in keys.
                if (keys != null && !keys.contains(t.getKey() + "/" + e.getKey())) continue;
                types.computeIfAbsent(t.getKey(), k -> new StringBuilder()).append("    public static final int ")
                        .append(e.getKey()).append(" = ").append(e.getValue()).append(";\n");
            }
        }
        for (Map.Entry<String, String> e : app.arrays.entrySet()) {
            if (keys != null && !keys.contains("styleable/" + e.getKey())) continue;
            // Styleable arrays and their index constants share one nested styleable class. Both
            // are filtered by "styleable/" plus their name, e.g. styleable/Foo for the array and
            // styleable/Foo_bar for an index.
            types.computeIfAbsent("styleable", k -> new StringBuilder()).append("    public static final int[] ")
                    .append(e.getKey()).append(" = ").append(e.getValue()).append(";\n");
        }
        for (Map.Entry<String, String> e : app.styleableIndex.entrySet()) {
            if (keys != null && !keys.contains("styleable/" + e.getKey())) continue;
            types.computeIfAbsent("styleable", k -> new StringBuilder()).append("    public static final int ")
                    .append(e.getKey()).append(" = ").append(e.getValue()).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\n/** Generated by build/AndroidResources.java. */\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            sb.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        sb.append("}\n");
        // The file goes under the package path, e.g. com.example.lib becomes
        // rDir/com/example/lib/R.java, and an existing file is replaced.
        Path f = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb);
    }

    // ---------------------------------------------------------------- helpers

    static void run(List<String> cmd, boolean failOnError) throws Exception {
        // Output is read before waitFor with stderr merged in. Lines carrying the three aapt
        // messages matched below are dropped, and the rest is printed after the process ends.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        StringBuilder output = new StringBuilder();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                if (line.contains("entry count inconsistent") || line.contains("beyond type entryCount")
                        || line.contains("is not a single item or a bag")) continue;
                output.append(line).append('\n');
            }
        }
        int rc = p.waitFor();
        if (output.length() > 0) System.out.print(output);
        // Only the first two words of the command appear in the message, e.g. failed (1): aapt
        // package. With failOnError false, a nonzero exit only prints the output.
        if (rc != 0 && failOnError) throw new IllegalStateException("failed (" + rc + "): " + String.join(" ", cmd.subList(0, 2)));
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // The walk is sorted in reverse, so every entry below a directory comes before the
            // directory itself and each delete meets an empty directory. A missing path is a
            // no-op.
            for (Path f : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }
}
