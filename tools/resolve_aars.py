#!/usr/bin/env python3
"""Compute the full transitive closure of Android (AAR + jar) dependencies from Maven Central
POMs the way Gradle would (highest version wins, POM <dependencyManagement> taken as
constraints, compile + runtime scopes), and print it as pom <dependency> lines - <type>aar</type>
where the POM's <packaging> is aar, every transitive excluded - to paste between the
GENERATED markers of pom.xml.  kotlin-stdlib* and org.jetbrains:annotations are left out
(the pom pins kotlin-stdlib itself).

Usage: resolve_aars.py [--list] group:artifact:version ...
Only used to *write* the pom; the Maven build never runs it.  Needs only python3 + Maven Central.
"""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET

CENTRAL = os.environ.get("CENTRAL", "https://repo.maven.apache.org/maven2")
CACHE = os.path.expanduser("~/.cache/resolve_aars")
os.makedirs(CACHE, exist_ok=True)


def fetch(path):
    f = os.path.join(CACHE, path.replace("/", "_"))
    if os.path.exists(f):
        d = open(f, "rb").read()
        return None if d == b"MISSING" else d
    try:
        d = urllib.request.urlopen(f"{CENTRAL}/{path}", timeout=60).read()
    except Exception:
        d = None
    open(f, "wb").write(b"MISSING" if d is None else d)
    return d


def vkey(v):  # 1.1.0-beta02 < 1.1.0 < 1.1.1
    key = []
    for p in re.split(r"[.\-]", v):
        if p.isdigit():
            key.append((2, int(p), ""))
        else:
            key.append((0 if re.match(r"(alpha|beta|rc|dev)", p.lower()) else 1, 0, p))
    return key + [(1.5, 0, "")]


def tag(e):
    return e.tag.split("}")[-1]


def child(e, name):
    for c in e:
        if tag(c) == name:
            return (c.text or "").strip()
    return None


_poms = {}


def pom(g, a, v):
    """-> (packaging, [dependency dicts], [managed dependency dicts]) or None"""
    if (g, a, v) in _poms:
        return _poms[(g, a, v)]
    data = fetch(f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom")
    result = None
    if data is not None:
        root = ET.fromstring(data)
        props = {"project.version": v, "project.groupId": g, "pom.version": v}
        for c in root:
            if tag(c) == "properties":
                props.update({tag(p): (p.text or "").strip() for p in c})
        sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s) if s else s
        keys = ("groupId", "artifactId", "version", "scope", "type", "optional")
        deps, managed = [], []
        for c in root:
            if tag(c) == "dependencies":
                deps += [{k: sub(child(d, k)) for k in keys} for d in c]
            if tag(c) == "dependencyManagement":
                for dd in c:
                    managed += [{k: sub(child(d, k)) for k in keys} for d in dd]
        result = (child(root, "packaging") or "jar", deps, managed)
    _poms[(g, a, v)] = result
    return result


def clean(v):  # "[1.6.1]" -> "1.6.1"
    return v.strip("[]()").split(",")[0].strip() if v else v


args = [x for x in sys.argv[1:] if x != "--list"]
roots = [tuple(r.split(":")) for r in args]
requested = {}
for g, a, v in roots:
    requested.setdefault((g, a), set()).add(v)
while True:  # re-walk with the currently selected versions until nothing changes
    selected = {ga: max(vs, key=vkey) for ga, vs in requested.items()}
    new, seen, constraints = {}, set(), {}
    for g, a, v in roots:
        new.setdefault((g, a), set()).add(v)
    stack = [(g, a) for g, a, _ in roots]
    while stack:
        ga = stack.pop()
        if ga in seen:
            continue
        seen.add(ga)
        p = pom(*ga, selected[ga])
        if p is None:
            print(f"MISSING POM {ga[0]}:{ga[1]}:{selected[ga]}", file=sys.stderr)
            continue
        for d in p[1]:
            if d["scope"] in ("test", "provided", "system") or d["optional"] == "true":
                continue
            dga, dv = (d["groupId"], d["artifactId"]), clean(d["version"])
            if not dv or "${" in dv:
                continue  # version from a parent POM: give it as a root
            new.setdefault(dga, set()).add(dv)
            selected.setdefault(dga, dv)
            stack.append(dga)
        for m in p[2]:
            if m["scope"] != "import":
                constraints.setdefault((m["groupId"], m["artifactId"]), set()).add(clean(m["version"]))
    for ga, vs in constraints.items():
        if ga in new:
            new[ga] |= vs
    if new == requested:
        break
    requested = new

rows = []
for ga in sorted(seen):
    v = max(requested[ga], key=vkey)
    p = pom(*ga, v)
    rows.append((ga[0], ga[1], v, "MISSING" if p is None else p[0] if p[0] in ("aar", "pom") else "jar"))
if "--list" in sys.argv:
    print("\n".join(":".join(r) for r in rows))
    sys.exit(0)
for g, a, v, t in rows:
    if t == "pom" or a.startswith("kotlin-stdlib") or (g, a) == ("org.jetbrains", "annotations"):
        continue
    ty = "<type>aar</type>" if t == "aar" else ""
    print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{ty}"
          f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
