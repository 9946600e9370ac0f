#!/usr/bin/env python3
"""Does the part of Android's Gradle build that Maven has no plugin for.

Called by the pom (generate-sources) with the project folder:
1. unpacks every AAR of target/aar-files into target/aars/<name>/ and puts the classes of its
   classes.jar and libs/*.jar into target/classes, so every class path holds them;
2. rewrites each AAR's res/ from aapt2-only syntax into what Debian's aapt 1 reads, into
   target/aar-res/<name>/ (leaving out -v31-and-newer folders, which need a newer framework);
3. packages the app's res/ and the AARs' res/ with one aapt 1 run into target/resources.ap_, with
   the R classes of every library package in target/generated-sources/r (the app's R and
   androidx.recyclerview's R are checked in and compiled instead, so aapt's copies are dropped;
   res/values/public.xml keeps their ids);
4. merges the AARs' assets into target/assets, writes the merged manifest and Robolectric's
   com/android/tools/test_config.properties into target/test-classes.
"""
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

project = sys.argv[1]
target = os.path.join(project, "target")
aar_files = os.path.join(target, "aar-files")
aars = os.path.join(target, "aars")
classes = os.path.join(target, "classes")
aar_res = os.path.join(target, "aar-res")
gen_r = os.path.join(target, "generated-sources", "r")
resources_apk = os.path.join(target, "resources.ap_")
assets = os.path.join(target, "assets")
merged_manifest = os.path.join(target, "merged-manifest", "AndroidManifest.xml")
android_stub = os.path.join(target, "android-stub")
test_config = os.path.join(target, "test-classes", "com", "android", "tools", "test_config.properties")

app_manifest = os.path.join(project, "src", "main", "AndroidManifest.xml")
app_res = os.path.join(project, "src", "main", "res")
app_package = "com.zentalix.blizzard"
# R classes that are checked in under src/main/java and compiled from there.
checked_in_r = [os.path.join("com", "zentalix", "blizzard", "R.java"),
                os.path.join("androidx", "recyclerview", "R.java")]

framework_res = "/usr/share/android-framework-res/framework-res.apk"  # API 29
maven_repo = os.path.expanduser(os.path.join("~", ".m2", "repository"))

ANDROID_NS = "http://schemas.android.com/apk/res/android"
AAPT_NS = "http://schemas.android.com/aapt"
for prefix, uri in [("android", ANDROID_NS), ("app", "http://schemas.android.com/apk/res-auto"),
                    ("tools", "http://schemas.android.com/tools"), ("aapt", AAPT_NS)]:
    ET.register_namespace(prefix, uri)


def unpack_aars():
    for name in sorted(os.listdir(aar_files)):
        folder = os.path.join(aars, name[:-len(".aar")])
        if os.path.isdir(folder):
            continue
        with zipfile.ZipFile(os.path.join(aar_files, name)) as aar:
            aar.extractall(folder)
        jars = [os.path.join(folder, "classes.jar")]
        libs = os.path.join(folder, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/")
                                           or n.endswith(".kotlin_module")])


# --- the AARs, in dependency order --------------------------------------------------------------

def aar_names():
    return sorted(n[:-len(".aar")] for n in os.listdir(aar_files) if n.endswith(".aar"))


def aar_package(name):
    return ET.parse(os.path.join(aars, name, "AndroidManifest.xml")).getroot().get("package")


ARTIFACT_VERSION = re.compile(r"-\d[^-]*(-[a-z]+\d*)?$")  # material-1.11.0 -> material


def pom_dependencies(poms, stem):
    """The <artifactId>-<version> stems a POM depends on (not test, not optional)."""
    path = poms.get(stem)
    if path is None:
        return []
    root = ET.parse(path).getroot()
    ns = root.tag[:root.tag.index("}") + 1] if root.tag.startswith("{") else ""
    found = []
    for dep in root.iter(ns + "dependency"):
        if (dep.findtext(ns + "scope") or "compile") in ("test", "provided", "system"):
            continue
        if (dep.findtext(ns + "optional") or "").strip() == "true":
            continue
        artifact = (dep.findtext(ns + "artifactId") or "").strip()
        version = (dep.findtext(ns + "version") or "").strip().strip("[]()")
        if artifact and version and "$" not in version and "," not in version:
            found.append(artifact + "-" + version)
    return found


def dependency_order(names):
    """The AARs with every dependent before its dependencies (aapt: the first -S wins), read
    off the POMs in the local Maven repository; dependencies through plain jars count too."""
    poms = {}
    for folder, _, files in os.walk(maven_repo):
        for f in files:
            if f.endswith(".pom"):
                poms[f[:-len(".pom")]] = os.path.join(folder, f)
    # a dependency may name another version than the pinned one: match on the artifact
    by_artifact = {ARTIFACT_VERSION.sub("", name): name for name in names}
    memo = {}

    def reachable(stem, seen):
        """AARs that stem depends on, directly or through jars."""
        if stem in memo:
            return memo[stem]
        result = set()
        for dep in pom_dependencies(poms, stem):
            artifact = ARTIFACT_VERSION.sub("", dep)
            if artifact in by_artifact:
                result.add(by_artifact[artifact])
            elif dep not in seen:
                result |= reachable(dep, seen | {dep})
        memo[stem] = result
        return result

    deps = {name: reachable(name, {name}) - {name} for name in names}
    order, done = [], set()

    def visit(name, path):
        if name in done or name in path:
            return
        for dep in sorted(deps[name]):
            visit(dep, path | {name})
        done.add(name)
        order.append(name)

    for name in names:
        visit(name, set())
    return order[::-1]  # dependencies were appended first


# --- rewriting AAR res for aapt 1 ---------------------------------------------------------------

MACRO_DEF = re.compile(r'\s*<macro name="([^"]+)">(.*?)</macro>', re.S)
MACRO_REF = re.compile(r"@macro/([A-Za-z0-9_.]+)")
NEW_VERSION = re.compile(r"-v(\d+)$")


def read_macros(names):
    macros = {}
    for name in names:
        res = os.path.join(aars, name, "res")
        for folder in os.listdir(res) if os.path.isdir(res) else []:
            if folder.startswith("values"):
                for f in os.listdir(os.path.join(res, folder)):
                    with open(os.path.join(res, folder, f), encoding="utf-8") as fh:
                        macros.update(MACRO_DEF.findall(fh.read()))
    return macros


def expand_macros(text, macros):
    for _ in range(10):  # a macro may name another
        new = MACRO_REF.sub(lambda m: macros[m.group(1)], text)
        if new == text:
            return text
        text = new
    return text


def rewrite_values(text, macros):
    text = MACRO_DEF.sub("", text)
    text = expand_macros(text, macros)
    # <id name="x"/> is aapt2's short form
    text = re.sub(r'<id(\s+name="[^"]*")\s*/>', r'<item type="id"\1/>', text)
    text = re.sub(r'<id(\s+name="[^"]*")\s*>\s*</id>', r'<item type="id"\1/>', text)
    # aapt 1 refuses a format on a framework attr named in a declare-styleable
    text = re.sub(r'<attr\s[^>]*name="android:[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
    # a fraction is no <dimen> for aapt 1
    text = re.sub(r'<dimen(\s+name="[^"]*")>([^<]*%)</dimen>', r'<item type="dimen"\1>\2</item>',
                  text)
    return text


def extract_inline(root, stem, qualifier, out_res, counter):
    """aapt2's <aapt:attr name="android:x"><child/></aapt:attr>: the child goes into a file of its
    own and the parent gets android:x="@type/file", as aapt2 does it (aapt 1 knows no aapt:attr)."""
    parents = {child: parent for parent in root.iter() for child in parent}
    for inline in [e for e in root.iter() if e.tag == "{%s}attr" % AAPT_NS]:
        parent = parents[inline]
        child = next(iter(inline))
        attr = inline.get("name")
        prefix, _, local = attr.rpartition(":")
        kind = {"animation": "animator", "interpolator": "interpolator"}.get(local, "drawable")
        name = "%s__%d" % (stem, counter[0])
        counter[0] += 1
        extract_inline(child, stem, qualifier, out_res, counter)
        folder = os.path.join(out_res, kind + qualifier)
        os.makedirs(folder, exist_ok=True)
        ET.ElementTree(child).write(os.path.join(folder, name + ".xml"), encoding="utf-8",
                                    xml_declaration=True)
        parent.remove(inline)
        parent.set("{%s}%s" % (ANDROID_NS, local) if prefix == "android" else local,
                   "@%s/%s" % (kind, name))


def rewrite_file(src, dst, folder, macros, out_res):
    with open(src, encoding="utf-8") as fh:
        text = fh.read()
    if folder.startswith("values"):
        text = rewrite_values(text, macros)
    else:
        text = expand_macros(text, macros)
        text = text.replace('"@id/', '"@+id/')  # aapt 1 wants an id declared where first used
        if "aapt:attr" in text:
            root = ET.fromstring(text)
            qualifier = folder[folder.index("-"):] if "-" in folder else ""
            stem = os.path.basename(dst)[:-len(".xml")]
            extract_inline(root, stem, qualifier, out_res, [0])
            text = '<?xml version="1.0" encoding="utf-8"?>\n' + ET.tostring(root, "unicode")
    with open(dst, "w", encoding="utf-8") as fh:
        fh.write(text)


def rewrite_aar_res(names):
    """target/aar-res/<name>/ for each AAR that has resources; returns those folders by name."""
    script = os.path.getmtime(os.path.abspath(__file__))  # a changed rewrite redoes them all
    todo = [n for n in names if not os.path.exists(os.path.join(aar_res, n + ".done"))
            or os.path.getmtime(os.path.join(aar_res, n + ".done")) < script]
    macros = read_macros(names) if todo else {}
    folders = {}
    for name in names:
        res = os.path.join(aars, name, "res")
        out = os.path.join(aar_res, name)
        if not os.path.isdir(res) or not any(os.scandir(res)):
            continue
        folders[name] = out
        if name not in todo:
            continue
        shutil.rmtree(out, ignore_errors=True)
        for folder in sorted(os.listdir(res)):
            version = NEW_VERSION.search(folder)
            if version and int(version.group(1)) >= 31:
                continue
            os.makedirs(os.path.join(out, folder), exist_ok=True)
            for f in sorted(os.listdir(os.path.join(res, folder))):
                src, dst = os.path.join(res, folder, f), os.path.join(out, folder, f)
                if f.endswith(".xml"):
                    rewrite_file(src, dst, folder, macros, out)
                else:
                    shutil.copyfile(src, dst)
        open(os.path.join(aar_res, name + ".done"), "w").close()
    return folders


# --- aapt ---------------------------------------------------------------------------------------

def run(cmd):
    result = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if result.returncode != 0:
        sys.stdout.write(result.stdout)
        sys.exit("android-build: failed: " + " ".join(cmd))
    return result.stdout


def build_android_stub():
    """A package `android` holding only attr lStar at its SDK 35 id: androidx.core 1.12 names
    android:lStar, which the API 29 framework-res lacks. Passed to aapt before framework-res."""
    apk = android_stub + ".apk"
    if os.path.exists(apk):
        return apk
    values = os.path.join(android_stub, "res", "values")
    os.makedirs(values, exist_ok=True)
    with open(os.path.join(android_stub, "AndroidManifest.xml"), "w") as fh:
        fh.write('<?xml version="1.0" encoding="utf-8"?>\n'
                 '<manifest xmlns:android="%s" package="android"/>\n' % ANDROID_NS)
    with open(os.path.join(values, "values.xml"), "w") as fh:
        fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
                 '    <attr name="lStar" format="float"/>\n'
                 '    <public type="attr" name="lStar" id="0x01010647"/>\n</resources>\n')
    run(["aapt", "package", "-f", "-x", "-M", os.path.join(android_stub, "AndroidManifest.xml"),
         "-S", os.path.join(android_stub, "res"), "-F", apk])
    return apk


COMMENT = re.compile(r"/\*.*?\*/", re.S)


def newest_mtime(paths):
    newest = 0
    for path in paths:
        if os.path.isfile(path):
            newest = max(newest, os.path.getmtime(path))
        for folder, _, files in os.walk(path):
            newest = max([newest, os.path.getmtime(folder)] +
                         [os.path.getmtime(os.path.join(folder, f)) for f in files])
    return newest


def package_resources(names, folders):
    inputs = [app_manifest, app_res, aar_files, aar_res, os.path.abspath(__file__)]
    if (os.path.exists(resources_apk) and os.path.isdir(gen_r)
            and os.path.getmtime(resources_apk) >= newest_mtime(inputs)):
        return
    stub = build_android_stub()
    packages = []
    for name in names:
        package = aar_package(name)
        if package and package != app_package and package not in packages:
            packages.append(package)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
           "-M", app_manifest, "-S", app_res]
    for name in dependency_order(names):
        if name in folders:
            cmd += ["-S", folders[name]]
    cmd += ["-I", stub, "-I", framework_res, "--extra-packages", ":".join(packages),
            "-J", gen_r, "-F", resources_apk]
    shutil.rmtree(gen_r, ignore_errors=True)
    os.makedirs(gen_r)
    if os.path.exists(resources_apk):
        os.remove(resources_apk)
    run(cmd)
    for path in checked_in_r:
        os.remove(os.path.join(gen_r, path))
    # Each R.java is a full copy of the table with javadoc on every styleable: 2.2 MB a package.
    # Without the comments it is a fifth of that for kotlinc and javac to read.
    count = 0
    for folder, _, files in os.walk(gen_r):
        for f in files:
            path = os.path.join(folder, f)
            with open(path, encoding="utf-8") as fh:
                text = fh.read()
            text = "// Generated by aapt for scripts/android-build.py.\n" + re.sub(
                r"\n[ \t]*\n", "\n", COMMENT.sub("", text)).lstrip()
            with open(path, "w", encoding="utf-8") as fh:
                fh.write(text)
            count += 1
    print("android-build: aapt packaged the resources, R for %d library packages" % count)


def merge_assets(names):
    os.makedirs(assets, exist_ok=True)
    for name in names:
        src = os.path.join(aars, name, "assets")
        if os.path.isdir(src):
            shutil.copytree(src, assets, dirs_exist_ok=True)


def write_test_config():
    os.makedirs(os.path.dirname(merged_manifest), exist_ok=True)
    shutil.copyfile(app_manifest, merged_manifest)  # the libraries add nothing the app needs
    os.makedirs(os.path.dirname(test_config), exist_ok=True)
    text = ("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n"
            "android_custom_package=%s\n" % (os.path.abspath(merged_manifest),
                                              os.path.abspath(resources_apk),
                                              os.path.abspath(assets), app_package))
    if not os.path.exists(test_config) or open(test_config).read() != text:
        with open(test_config, "w") as fh:
            fh.write(text)


unpack_aars()
names = aar_names()
package_resources(names, rewrite_aar_res(names))
merge_assets(names)
write_test_config()
