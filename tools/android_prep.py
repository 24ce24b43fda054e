#!/usr/bin/env python3
"""Android build steps Maven has no plugin for; run by maven-antrun-plugin in generate-sources.

  android_prep.py BASEDIR BUILDDIR EXTRA_R_PACKAGES

0. copy src/main/java and stubs/ less the files named in build-excluded.txt to BUILDDIR/app-src,
   the source root of the build;
1. unzip each BUILDDIR/aar-files/*.aar (put there by dependency:copy-dependencies) into
   BUILDDIR/aars/<name>/, and its classes.jar + libs/*.jar into BUILDDIR/classes, which
   Maven puts first on the compile and the test class path;
2. copy each AAR's res/ to res-aapt1/, rewritten so Debian's aapt (v1, framework API 29)
   accepts what AGP/aapt2 wrote: <macro> inlined, <id> -> <item type="id">, format= dropped
   from android: attrs in styleables, -v30+ folders left out, android: attrs newer than the
   framework renamed to a local attr of the same R field name (android:lStar -> android_lStar);
3. aapt package: R.java (final ids) for the manifest package, EXTRA_R_PACKAGES and every
   AAR package -> BUILDDIR/generated-sources/r, and BUILDDIR/app-resources.ap_ (resources.arsc,
   binary manifest, res, assets) that Robolectric loads through test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile

BASE, T = sys.argv[1], sys.argv[2]
EXTRA = [p for p in (sys.argv[3] if len(sys.argv) > 3 else "").split(":") if p]
FW = os.environ.get("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk")
AAPT = shutil.which("aapt")
if not AAPT or not os.path.isfile(FW):
    sys.exit("android_prep: needs Debian's aapt and framework-res.apk: apt-get install -y aapt android-framework-res")
MAX_API = 29  # API level of Debian's framework-res.apk (aapt dump badging -> sdkVersion)

AARS, CLASSES = os.path.join(T, "aars"), os.path.join(T, "classes")

# 0. the sources to compile: src/main/java and stubs/, less the files build-excluded.txt names
SRC = os.path.join(T, "app-src")
excluded = set()
if os.path.isfile(os.path.join(BASE, "build-excluded.txt")):
    for line in open(os.path.join(BASE, "build-excluded.txt"), encoding="utf-8"):
        line = line.split("#")[0].strip()
        if line:
            excluded.add(line)
wanted = {}
for top in ("src/main/java", "stubs"):
    for root, _, files in os.walk(os.path.join(BASE, top)):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), os.path.join(BASE, top))
            if f.endswith((".kt", ".java")) and os.path.join(top, rel) not in excluded:
                wanted[rel] = os.path.join(root, f)
for root, _, files in os.walk(SRC):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), SRC)
        if rel not in wanted:
            os.remove(os.path.join(root, f))
for rel, src in wanted.items():
    dst = os.path.join(SRC, rel)
    if not (os.path.isfile(dst) and os.path.getmtime(dst) == os.path.getmtime(src) and os.path.getsize(dst) == os.path.getsize(src)):
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        shutil.copy2(src, dst)
os.makedirs(AARS, exist_ok=True); os.makedirs(CLASSES, exist_ok=True)

# public android attrs the framework knows
dump = subprocess.run([AAPT, "dump", "resources", FW], capture_output=True, text=True).stdout
FW_ATTRS = set(re.findall(r"spec resource 0x\w+ android:attr/(\w+): flags=0x40000000", dump))

def newer_than_fw(folder):  # res/values-v31, color-night-v31 ...
    m = re.search(r"-v(\d+)$", folder)
    return m is not None and int(m.group(1)) > MAX_API

# 1. unzip
libs = []
for f in sorted(os.listdir(os.path.join(T, "aar-files"))):
    if not f.endswith(".aar"):
        continue
    aar, d = os.path.join(T, "aar-files", f), os.path.join(AARS, f[:-4])
    marker = os.path.join(d, ".unpacked")  # redo when the .aar or this script is newer
    if not (os.path.exists(marker) and os.path.getmtime(marker) >= max(os.path.getmtime(aar), os.path.getmtime(__file__))):
        shutil.rmtree(d, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
        jars = [os.path.join(d, "classes.jar")]
        if os.path.isdir(os.path.join(d, "libs")):
            jars += [os.path.join(d, "libs", j) for j in os.listdir(os.path.join(d, "libs")) if j.endswith(".jar")]
        for j in jars:
            if os.path.isfile(j):
                with zipfile.ZipFile(j) as z:
                    for n in z.namelist():
                        if not (n.endswith("/") or n.endswith("module-info.class") or n.startswith("META-INF/versions/")
                                or n == "META-INF/MANIFEST.MF" or re.match(r"META-INF/[^/]+\.(SF|RSA|DSA)$", n)):
                            z.extract(n, CLASSES)
        open(marker, "w").close()
    libs.append(d)

# 2. res for aapt v1
macros = {}
for d in libs:
    p = os.path.join(d, "res", "values", "values.xml")
    if os.path.isfile(p):
        for name, val in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding="utf-8").read()):
            macros[name] = val.strip()

def fix_xml(text, values):
    text = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    if values:
        text = re.sub(r"\s*<macro name=\"[^\"]+\">[^<]*</macro>", "", text)
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
        text = re.sub(r"<id name=", '<item type="id" name=', text)
        text = re.sub(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:)', r"\1\2", text)
        text = re.sub(r'(<attr\b[^>]*name="android:[^"]+"[^>]*?)\s+format="[^"]*"', r"\1", text)
        # android attrs newer than the framework: styleable entry -> local attr (same R field name),
        # style item -> dropped
        text = re.sub(r'<attr name="android:(\w+)"\s*/>',
                      lambda m: m.group(0) if m.group(1) in FW_ATTRS else f'<attr name="android_{m.group(1)}" format="float|reference"/>', text)
        text = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>',
                      lambda m: m.group(0) if m.group(1) in FW_ATTRS else "", text)
    else:
        text = re.sub(r'"@id/', '"@+id/', text)  # aapt v1 has no forward references to ids
        text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in FW_ATTRS else "", text)
    return text

res_dirs, packages = [], list(EXTRA)
for d in libs:
    src, dst = os.path.join(d, "res"), os.path.join(d, "res-aapt1")
    manifest = open(os.path.join(d, "AndroidManifest.xml"), encoding="utf-8").read()
    pkg = re.search(r'package="([^"]+)"', manifest).group(1)
    rtxt = os.path.join(d, "R.txt")
    if os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0:
        packages.append(pkg)
    if not os.path.isdir(src):
        continue
    if not os.path.isdir(dst):  # (removed together with the unpacked AAR above)
        os.makedirs(dst)
        for folder in os.listdir(src):
            if newer_than_fw(folder):
                continue
            os.makedirs(os.path.join(dst, folder))
            for name in os.listdir(os.path.join(src, folder)):
                s, t = os.path.join(src, folder, name), os.path.join(dst, folder, name)
                if name.endswith(".xml"):
                    open(t, "w", encoding="utf-8").write(fix_xml(open(s, encoding="utf-8").read(), folder.startswith("values")))
                else:
                    shutil.copyfile(s, t)
    if os.listdir(dst):
        res_dirs.append(dst)

# 3. aapt (skipped when no input changed, so javac's stale-source check stays quiet)
gen = os.path.join(T, "generated-sources", "r")
apk = os.path.join(T, "app-resources.ap_")
inputs = [os.path.join(BASE, "src/main/AndroidManifest.xml"), os.path.abspath(__file__)]
for top in [os.path.join(BASE, "src/main/res"), os.path.join(BASE, "src/main/assets")] + res_dirs:
    for root, _, files in os.walk(top):
        inputs += [os.path.join(root, f) for f in files]
stamp = "\n".join(f"{f} {os.path.getmtime(f)} {os.path.getsize(f)}" for f in sorted(inputs)) + "\n" + " ".join(sys.argv)
stamp_file = os.path.join(T, "android-prep.stamp")
if os.path.isfile(apk) and os.path.isdir(gen) and os.path.isfile(stamp_file) and open(stamp_file).read() == stamp:
    print("android_prep: resources up to date"); sys.exit(0)
shutil.rmtree(gen, ignore_errors=True); os.makedirs(gen)
cmd = [AAPT, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", os.path.join(BASE, "src/main/AndroidManifest.xml"), "-I", FW,
       "-S", os.path.join(BASE, "src/main/res")]          # first -S wins over the later ones
for r in res_dirs:
    cmd += ["-S", r]
if os.path.isdir(os.path.join(BASE, "src/main/assets")):
    cmd += ["-A", os.path.join(BASE, "src/main/assets")]
cmd += ["--extra-packages", ":".join(dict.fromkeys(packages)), "-J", gen, "-F", apk]
r = subprocess.run(cmd)
if r.returncode:
    print(" ".join(cmd), file=sys.stderr)
    sys.exit(r.returncode)
open(stamp_file, "w").write(stamp)
