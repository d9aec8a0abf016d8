#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for, run by exec-maven-plugin.

1. Each AAR in target/aars: its classes.jar and libs/*.jar go into target/classes (on every
   class path), its res/ into target/aar-res in a form that Debian's aapt1 takes.
2. An extra package named android with the framework attrs that API 29's framework-res.apk
   lacks and android-all has (androidx reads fields such as ColorStateListItem_android_lStar).
3. aapt makes R.java (target/generated-sources/r) and the resource APK from src/main/res and
   the AARs' res, and Robolectric's test_config.properties points at them.

Usage: android_resources.py BASEDIR BUILD_DIRECTORY ANDROID_ALL_JAR
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
base, target, android_all = sys.argv[1:4]
classes = os.path.join(target, "classes")
aar_res = os.path.join(target, "aar-res")
r_src = os.path.join(target, "generated-sources", "r")


def run(*cmd, **kw):
    return subprocess.run(cmd, check=True, capture_output=True, text=True, **kw).stdout


def framework_attrs():
    out = run("aapt", "dump", "resources", FRAMEWORK)
    return set(re.findall(r"android:attr/(\w+):", out)), set(re.findall(r"android:\^attr-private/(\w+):", out))


def all_attrs():
    """android.R$attr of android-all: name -> id."""
    tmp = os.path.join(target, "android-R")
    with zipfile.ZipFile(android_all) as z:
        z.extract("android/R$attr.class", tmp)
    out = run("javap", "-constants", "-cp", tmp, "android.R$attr")
    return {m[0]: int(m[1]) for m in re.findall(r"int (\w+) = (-?\d+);", out)}


def extra_android_package(known, private, attrs):
    """An APK of package android holding the attrs that framework-res lacks, with their ids."""
    root = os.path.join(target, "android-extra")
    os.makedirs(os.path.join(root, "res", "values"), exist_ok=True)
    missing = sorted(n for n in attrs if n not in known and n not in private)
    with open(os.path.join(root, "res", "values", "attrs.xml"), "w") as f:
        f.write("<resources>\n")
        for n in missing:
            f.write(f'  <attr name="{n}" format="reference|string|integer|boolean|color|float|dimension|fraction"/>\n')
            f.write(f'  <public type="attr" name="{n}" id="0x{attrs[n] & 0xffffffff:08x}"/>\n')
        f.write("</resources>\n")
    with open(os.path.join(root, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    apk = os.path.join(target, "android-extra.apk")
    run("aapt", "package", "-f", "-x", "-M", os.path.join(root, "AndroidManifest.xml"),
        "-S", os.path.join(root, "res"), "-I", FRAMEWORK, "-F", apk)
    return apk, set(missing)


def fix_xml(text, known, macros):
    # <macro name="x">v</macro> is aapt2-only: drop it and write v where @macro/x stood.
    text = re.sub(r"\s*<macro name=\"[^\"]+\">[^<]*</macro>", "", text)
    text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<dimen name=\"([^\"]+)\">([\d.]+%)</dimen>",
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'"@id/', '"@+id/', text)
    # android:* attributes unknown to the framework packages given to aapt.
    text = re.sub(r"\s+android:(\w+)=\"[^\"]*\"",
                  lambda m: m.group(0) if m.group(1) in known else "", text)
    text = re.sub(r"\s*<item name=\"android:(\w+)\"[^>]*>[^<]*</item>",
                  lambda m: m.group(0) if m.group(1) in known else "", text)
    text = re.sub(r"\s*<item name=\"android:(\w+)\"[^>]*/>",
                  lambda m: m.group(0) if m.group(1) in known else "", text)

    def styleable(m):
        body, seen = m.group(2), set()

        def attr(a):
            name = a.group(1)
            if name.startswith("android:"):
                if name[8:] not in known or name in seen:
                    return ""
                seen.add(name)
                return f'<attr name="{name}"/>'
            return a.group(0)
        body = re.sub(r"<attr\b[^>]*?name=\"([\w:]+)\"[^>]*?(?:/>|>.*?</attr>)", attr, body, flags=re.S)
        return m.group(1) + body + m.group(3)
    return re.sub(r"(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", styleable, text, flags=re.S)


def unpack_aars(known):
    shutil.rmtree(aar_res, ignore_errors=True)
    dirs, packages = [], []
    aars = sorted(os.listdir(os.path.join(target, "aars")))
    for name in aars:
        with zipfile.ZipFile(os.path.join(target, "aars", name)) as z:
            for entry in z.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    with zipfile.ZipFile(z.open(entry)) as jar:
                        for e in jar.namelist():
                            if not e.endswith("/") and not re.search(r"META-INF/[^/]+\.(SF|RSA|DSA|MF)$", e):
                                jar.extract(e, classes)
            manifest = z.read("AndroidManifest.xml").decode()
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            res = [e for e in z.namelist() if e.startswith("res/") and not e.endswith("/")]
            if not res:
                continue
            out = os.path.join(aar_res, name[:-4])
            macros = {}
            for e in res:
                if e.endswith(".xml"):
                    macros.update(re.findall(r"<macro name=\"([^\"]+)\">([^<]*)</macro>", z.read(e).decode()))
            for e in res:
                folder = e.split("/")[1]
                if any(q.startswith("v") and q[1:].isdigit() and int(q[1:]) >= 30 for q in folder.split("-")[1:]):
                    continue
                path = os.path.join(out, e)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                data = z.read(e)
                if e.endswith(".xml"):
                    data = fix_xml(data.decode(), known, macros).encode()
                with open(path, "wb") as f:
                    f.write(data)
            if os.path.isdir(os.path.join(out, "res")):
                dirs.append(os.path.join(out, "res"))
    return dirs, packages


def main():
    known, private = framework_attrs()
    extra_apk, extra = extra_android_package(known, private, all_attrs())
    known |= extra
    dirs, packages = unpack_aars(known)
    shutil.rmtree(r_src, ignore_errors=True)
    os.makedirs(r_src)
    apk = os.path.join(target, "resources.apk")
    manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-S", os.path.join(base, "src", "main", "res")]
    for d in dirs:
        cmd += ["-S", d]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "-I", extra_apk, "-J", r_src, "-F", apk,
            "--extra-packages", ":".join(sorted(set(packages)))]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode:
        sys.exit("aapt failed:\n" + result.stderr[-20000:])
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={manifest}\nandroid_resource_apk={apk}\n"
                "android_custom_package=com.melrivia.ai.chatbot\n")


main()
