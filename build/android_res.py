#!/usr/bin/env python3
"""Android resources for the Maven build, with Debian's aapt (aapt1).

Run by the pom in generate-sources, after the AARs are copied to target/aar:
1. unzips each AAR: its classes (classes.jar, libs/*.jar) into target/classes (target/test-classes
   for the test libraries), its res/ into target/aar/<name>/res, rewritten where aapt1 cannot read it;
2. pins the app's resources to the ids of src/main/java/pl/com/zalverio/go/R.java (public.xml, ids.xml);
3. runs aapt over the app's and the libraries' resources into target/resources.ap_;
4. writes each library's R class from the merged symbols (target/generated-sources/r);
5. writes Robolectric's test_config.properties.
The app's own R stays the hand-written R.java; the one that aapt writes for it is dropped."""
import glob, os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
target = os.path.join(base, "target")
res = os.path.join(base, "src/main/res")
manifest = os.path.join(base, "src/main/AndroidManifest.xml")
app_r = os.path.join(base, "src/main/java/pl/com/zalverio/go/R.java")
framework = "/usr/share/android-framework-res/framework-res.apk"
TEST_LIBS = ("monitor-", "espresso-idling-resource-")


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(target, "aar", name)
    if os.path.isdir(out):
        return out
    classes = os.path.join(target, "test-classes" if name.startswith(TEST_LIBS) else "classes")
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs/*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist()
                                       if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
    for path in glob.glob(os.path.join(out, "res/**/*.xml"), recursive=True):
        rewrite(path)
    return out


def rewrite(path):
    """The four changes aapt1 needs in resources that aapt2 wrote or reads."""
    with open(path, encoding="utf-8") as f:
        text = f.read()
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
    new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', new)
    new = re.sub(r'\s*<attr name="android:lStar"[^>]*/>', "", new)
    new = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", new)
    new = re.sub(r'\s*android:lStar="[^"]*"', "", new)
    if "/layout" in path:
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(new)


def app_ids():
    """(type, field, id) of every resource that R.java names."""
    with open(app_r, encoding="utf-8") as f:
        text = f.read()
    out = []
    for block in re.finditer(r"static final class (\w+) \{(.*?)\n    \}", text, re.S):
        for field, value in re.findall(r"int (\w+) = (0x[0-9a-fA-F]+);", block.group(2)):
            out.append((block.group(1), field, value))
    return out


def defined():
    """type -> names of the app's resources under src/main/res."""
    names = {}
    for path in glob.glob(os.path.join(res, "*/*")):
        kind = os.path.basename(os.path.dirname(path)).split("-")[0]
        if kind != "values":
            names.setdefault(kind, set()).add(os.path.basename(path).split(".")[0])
            continue
        with open(path, encoding="utf-8") as f:
            for tag, kind2, name in re.findall(r'<([\w-]+)(?: type="(\w+)")? name="([^"]+)"', f.read()):
                kind = kind2 or {"string-array": "array", "integer-array": "array", "declare-styleable": "styleable"}.get(tag, tag)
                names.setdefault(kind, set()).add(name)
    return names


def pin():
    out = os.path.join(target, "res-public/values")
    os.makedirs(out, exist_ok=True)
    names = defined()
    public, ids = [], []
    for kind, field, value in app_ids():
        if kind == "id":
            ids.append(f'    <item type="id" name="{field}"/>')
        real = {n.replace(".", "_"): n for n in names.get(kind, ())}.get(field)
        if kind == "id" or real:
            public.append(f'    <public type="{kind}" name="{real or field}" id="{value}"/>')
    for name, lines in (("ids.xml", ids), ("public.xml", public)):
        with open(os.path.join(out, name), "w", encoding="utf-8") as f:
            f.write("<resources>\n" + "\n".join(lines) + "\n</resources>\n")
    return os.path.dirname(out)


def symbols(path):
    table = {}
    with open(path, encoding="utf-8") as f:
        for line in f:
            kind, type_, name, value = line.rstrip("\n").split(" ", 3)
            table[(type_, name)] = (kind, value)
    return table


def library_r(merged, lib):
    package = re.search(r'package="([^"]+)"', open(os.path.join(lib, "AndroidManifest.xml"), encoding="utf-8").read()).group(1)
    if not os.path.exists(os.path.join(lib, "R.txt")) or package == "pl.com.zalverio.go":
        return
    classes = {}
    for (type_, name), (kind, _) in symbols(os.path.join(lib, "R.txt")).items():
        found = merged.get((type_, name)) or merged.get((type_, name.replace("_android_lStar", "_lStar")))
        if found:
            classes.setdefault(type_, []).append(f"        public static final {kind} {name} = {found[1]};")
    out = os.path.join(target, "generated-sources/r", package.replace(".", "/"))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "R.java"), "w", encoding="utf-8") as f:
        f.write(f"package {package};\n\npublic final class R {{\n")
        for type_, fields in sorted(classes.items()):
            f.write(f"    public static final class {type_} {{\n" + "\n".join(sorted(fields)) + "\n    }\n")
        f.write("}\n")


def main():
    libs = [unpack(aar) for aar in sorted(glob.glob(os.path.join(target, "aar/*.aar")))]
    gen = os.path.join(target, "aapt")
    os.makedirs(gen, exist_ok=True)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-I", framework, "-M", manifest, "-S", pin(), "-S", res]
    for lib in libs:
        if os.path.isdir(os.path.join(lib, "res")):
            command += ["-S", os.path.join(lib, "res")]
    command += ["-J", gen, "--output-text-symbols", gen, "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(command, check=True)
    merged = symbols(os.path.join(gen, "R.txt"))
    shutil.rmtree(os.path.join(target, "generated-sources/r"), ignore_errors=True)
    for lib in libs:
        library_r(merged, lib)
    config = os.path.join(target, "test-classes/com/android/tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write(f"android_merged_manifest={manifest}\nandroid_merged_resources={res}\n"
                f"android_merged_assets={os.path.join(base, 'src/main/assets')}\n"
                f"android_resource_apk={os.path.join(target, 'resources.ap_')}\n"
                "android_custom_package=pl.com.zalverio.go\n")


main()
