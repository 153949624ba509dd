#!/usr/bin/env python3
"""Android build step that Maven has no plugin for, run by exec-maven-plugin at generate-sources.

1. Installs Debian's aapt2, framework-res and DejaVu fonts when they are missing.
2. Unpacks each AAR from target/aars: classes into the class path, res/ for the link.
3. Links the resources with aapt2, pinning every id the committed R.java gives, and stops if the
   linked table disagrees with R.java.
4. Writes one R class per library package, with the linked ids.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
AAPT2 = "/usr/lib/android-sdk/build-tools/debian/aapt2"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"
APP_R = os.path.join(ROOT, "src/main/java/tshirt/clothing/designer/R.java")
APP_PACKAGE = "tshirt.clothing.designer"


def run(*cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit("failed: %s\n%s%s" % (" ".join(cmd), r.stdout, r.stderr))
    return r.stdout


def install_tools():
    if all(os.path.exists(p) for p in (AAPT2, FRAMEWORK, FONT)):
        return
    env = dict(os.environ, DEBIAN_FRONTEND="noninteractive")
    subprocess.run(["apt-get", "update", "-qq"], check=True, env=env)
    subprocess.run(["apt-get", "install", "-y", "-qq", "aapt", "android-framework-res", "fonts-dejavu-core"],
                   check=True, env=env)



def unpack_aars():
    """Returns [(name, package, res dir or None, R.txt or None)] of the compile-scope AARs."""
    libs = []
    for scope, classes in (("compile", "classes"), ("provided", "classes"), ("test", "test-classes")):
        for aar in sorted(glob.glob(os.path.join(T, "aars", scope, "*.aar"))):
            name = os.path.basename(aar)[:-4]
            out = os.path.join(T, "aar", name)
            if not os.path.exists(os.path.join(out, ".done")):
                shutil.rmtree(out, ignore_errors=True)
                with zipfile.ZipFile(aar) as z:
                    z.extractall(out)
                for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
                    if os.path.exists(jar):
                        with zipfile.ZipFile(jar) as z:
                            z.extractall(os.path.join(T, classes),
                                         [n for n in z.namelist()
                                          if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
                open(os.path.join(out, ".done"), "w").close()
            if scope == "test":
                continue
            manifest = open(os.path.join(out, "AndroidManifest.xml")).read()
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            res = os.path.join(out, "res")
            rtxt = os.path.join(out, "R.txt")
            libs.append((name, package, res if os.path.isdir(res) and os.listdir(res) else None,
                         rtxt if os.path.exists(rtxt) else None))
    return libs


def committed_r():
    """{(type, name): value} of R.java; styleable arrays as tuples."""
    text = open(APP_R).read()
    fields = {}
    for m in re.finditer(r"static final class (\w+) \{(.*?)\n  \}", text, re.S):
        kind, body = m.group(1), m.group(2)
        for f in re.finditer(r"public static int(\[\])? (\w+) = ([^;]+);", body):
            if f.group(1):
                fields[(kind, f.group(2))] = tuple(int(x) for x in re.findall(r"\d+", f.group(3)))
            else:
                fields[(kind, f.group(2))] = int(f.group(3))
    return fields


def resource_name(kind, field):
    return field.replace("_", ".") if kind == "style" else field


def linked_r(path):
    fields = {}
    for line in open(path):
        m = re.match(r"(int|int\[\]) (\w+) (\w+) (.*)", line.strip())
        if not m:
            continue
        if m.group(1) == "int[]":
            fields[(m.group(2), m.group(3))] = tuple(int(x, 16) for x in re.findall(r"0x[0-9a-f]+", m.group(4)))
        else:
            fields[(m.group(2), m.group(3))] = int(m.group(4), 0)
    return fields


def fonts_res():
    """A copy of DejaVu Sans under each font name R.java gives."""
    out = os.path.join(T, "generated-res")
    os.makedirs(os.path.join(out, "font"), exist_ok=True)
    for (kind, name) in committed_r():
        if kind == "font":
            shutil.copyfile(FONT, os.path.join(out, "font", name + ".ttf"))
    return out


def link(libs):
    work = os.path.join(T, "android")
    os.makedirs(work, exist_ok=True)
    zips = []
    for name, _, res, _ in libs:
        if res:
            z = os.path.join(T, "aar", name, "res.flata.zip")
            if not os.path.exists(z):
                run(AAPT2, "compile", "--dir", res, "-o", z)
            zips.append(z)
    for i, res in enumerate([fonts_res(), os.path.join(ROOT, "src/main/res")]):
        if os.path.isdir(res):
            z = os.path.join(work, "app%d.zip" % i)
            run(AAPT2, "compile", "--dir", res, "-o", z)
            zips.append(z)
    pinned = committed_r()
    ids = os.path.join(work, "stable-ids.txt")
    with open(ids, "w") as f:
        for (kind, name), value in sorted(pinned.items()):
            if kind != "styleable":
                f.write("%s:%s/%s = 0x%08x\n" % (APP_PACKAGE, kind, resource_name(kind, name), value))
    cmd = [AAPT2, "link", "-I", FRAMEWORK, "--manifest", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
           "--stable-ids", ids, "--auto-add-overlay", "-o", os.path.join(work, "resources.ap_"),
           "--output-text-symbols", os.path.join(work, "R.txt")]
    for z in zips:
        cmd += ["-R", z]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    run(*cmd)
    linked = linked_r(os.path.join(work, "R.txt"))
    wrong = ["%s.%s: R.java %s, linked %s" % (k[0], k[1], v, linked.get(k)) for k, v in sorted(pinned.items())
             if linked.get(k, v) != v]
    if wrong:
        sys.exit("The linked resources disagree with R.java:\n" + "\n".join(wrong))
    return linked


def library_r(libs, linked):
    out = os.path.join(T, "generated-sources", "library-r")
    shutil.rmtree(out, ignore_errors=True)
    names = {}
    for _, package, _, rtxt in libs:
        if rtxt and package != APP_PACKAGE:
            for key in linked_r(rtxt):
                names.setdefault(package, set()).add(key)
    for package, keys in names.items():
        kinds = {}
        for kind, name in sorted(keys):
            if (kind, name) in linked:
                kinds.setdefault(kind, []).append(name)
        body = []
        for kind, fields in sorted(kinds.items()):
            body.append("  public static final class %s {" % kind)
            for name in fields:
                v = linked[(kind, name)]
                if isinstance(v, tuple):
                    body.append("    public static int[] %s = { %s };" % (name, ", ".join("0x%08x" % x for x in v)))
                else:
                    body.append("    public static int %s = 0x%x;" % (name, v))
            body.append("  }")
        path = os.path.join(out, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "w") as f:
            f.write("package %s;\n\npublic final class R {\n%s\n}\n" % (package, "\n".join(body)))


if __name__ == "__main__":
    install_tools()
    libs = unpack_aars()
    library_r(libs, link(libs))
