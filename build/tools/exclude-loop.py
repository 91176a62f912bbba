#!/usr/bin/env python3
"""Compile the app; add each source file with a compile error to excluded-sources.txt; repeat until it compiles.
usage: exclude-loop.py [repo root] [max rounds]"""
import re, subprocess, sys, os
root = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
rounds = int(sys.argv[2]) if len(sys.argv) > 2 else 30
src = os.path.join(root, "src/main/java")
exc_path = os.path.join(root, "excluded-sources.txt")
LOG = "/tmp/exclude-loop-%s.log" % os.path.basename(root)
def load():
    return [l.strip() for l in open(exc_path) if l.strip()] if os.path.exists(exc_path) else []
def class_file(fqcn):
    pkg, _, name = fqcn.rpartition(".")
    d = os.path.join(src, pkg.replace(".", "/"))
    for ext in (".kt", ".java"):
        if os.path.exists(os.path.join(d, name + ext)):
            return os.path.relpath(os.path.join(d, name + ext), src)
    # top-level declaration in some other file of the package
    if os.path.isdir(d):
        for f in os.listdir(d):
            p = os.path.join(d, f)
            if os.path.isfile(p) and re.search(r"(class|interface|object)\s+%s\b" % re.escape(name), open(p, errors="ignore").read()):
                return os.path.relpath(p, src)
    return None
import shutil
for r in range(rounds):
    # classes of files excluded since the last round must not linger where both compilers look
    shutil.rmtree(os.path.join(root, "build/app/target/classes"), ignore_errors=True)
    log = subprocess.run(["mvn", "-B", "-o", "compile", "-pl", "build/app", "-am"], cwd=root,
                         capture_output=True, text=True).stdout
    open(LOG, "w").write(log)
    if "BUILD SUCCESS" in log:
        print("compiles after", r, "rounds; excluded:", len(load())); sys.exit(0)
    bad = set()
    for m in re.finditer(r"^\[ERROR\] (/\S+?\.(?:kt|java))[:\s]", log, re.M):
        p = m.group(1)
        if "/filtered-src/" in p:
            bad.add(p.split("/filtered-src/", 1)[1])
        elif "/generated-sources/" not in p:
            print("error outside the sources:", p)
    for m in re.finditer(r"class ([\w.$]+), unresolved supertypes", log):
        f = class_file(m.group(1).split("$")[0])
        if f: bad.add(f)
    if not bad:
        print("no file to exclude; see", LOG); sys.exit(1)
    exc = load()
    new = sorted(set(exc) | bad)
    open(exc_path, "w").write("\n".join(new) + "\n")
    print("round", r, "excluded", len(bad), "more; now", len(new), flush=True)
sys.exit(1)
