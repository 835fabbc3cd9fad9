#!/usr/bin/env python3
"""Dev-time helper (the build does not run it): finds the largest set of src/main/java files that
compiles. Starts from the candidates (all files, less the lines of an optional list of files to keep
out, less old copies named with --old), runs `mvn -o -q compile`, takes every file that an error
names out of the set (with the files that import it), and repeats until the build passes.
Writes build-excludes.txt with a reason for each file left out.
Usage: scripts/prune.py --keep-out scripts/keep-out.tsv   (FILE: path<TAB>reason lines)"""
import os, re, subprocess, sys
os.chdir(os.path.dirname(os.path.abspath(__file__)) + '/..')
SRC = 'src/main/java'
allf = sorted(os.path.relpath(os.path.join(d, f), SRC) for d, _, fs in os.walk(SRC) for f in fs
              if f.endswith(('.java', '.kt')))
reason = {}
args = sys.argv[1:]
while args:
    flag, fn = args.pop(0), args.pop(0)
    for line in open(fn):
        if line.strip() and not line.startswith('#'):
            p, _, r = line.rstrip('\n').partition('\t')
            reason[p] = r or 'kept out'
# reverse import graph, to take dependents out with a file
fqn = {}
for f in allf:
    src = open(os.path.join(SRC, f), encoding='utf-8', errors='replace').read()
    m = re.search(r'^\s*package\s+([\w.]+)', src, re.M)
    fqn[f] = (m.group(1) + '.' if m else '') + re.sub(r'\.(java|kt)$', '', os.path.basename(f))
imports = {}
for f in allf:
    src = open(os.path.join(SRC, f), encoding='utf-8', errors='replace').read()
    imports[f] = set(re.findall(r'^\s*import\s+([\w.]+)', src, re.M))
users = {}
for f in allf:
    for i in imports[f]:
        users.setdefault(i, set()).add(f)
ERR = re.compile(r'(?:^e: file://|^\[ERROR\] )\S*?/target/staged-src/(\S+?\.(?:java|kt))[:\[]([^\n]*(?:\n\s+symbol:[^\n]*)?)', re.M)
rnd = 0
while True:
    rnd += 1
    cand = [f for f in allf if f not in reason]
    with open('build-excludes.txt', 'w') as o:
        for f in allf:
            if f in reason:
                o.write(f + '\n')
    # start from no compiled classes, so that a class taken out in an earlier round is not seen
    subprocess.run(['rm', '-rf', 'target/classes', 'target/android/classes-main.stamp'])
    r = subprocess.run(['mvn', '-o', '-q', '-B', 'compile', '-DskipTests'], capture_output=True, text=True)
    out = r.stdout + r.stderr
    bad = {}
    for m in ERR.finditer(out):
        bad.setdefault(m.group(1), re.sub(r'\s+', ' ', re.sub(r'^[\[\d:,\] ]+', '', m.group(2)).replace('cannot find symbol\n', 'missing')).strip())
    print(f'round {rnd}: {len(cand)} candidates, {len(bad)} files with errors, rc={r.returncode}', flush=True)
    if r.returncode == 0:
        break
    if not bad:
        print(out[-3000:]); sys.exit(1)
    stub_bad = [b for b in bad if b not in allf]
    if stub_bad:
        print('errors outside src/main/java:', stub_bad); print(out[-3000:]); sys.exit(1)
    todo = list(bad)
    for b in bad:
        reason[b] = 'does not compile yet: ' + re.sub(r'\s+', ' ', bad[b])[:160]
    while todo:
        b = todo.pop()
        for u in users.get(fqn[b], ()):
            if u not in reason:
                reason[u] = 'needs ' + fqn[b] + ', which is left out'
                todo.append(u)
with open('build-excludes.txt', 'w') as o:
    o.write('# Files of src/main/java not in the build yet (Ant exclude patterns; a line starting with #\n'
            '# matches no file and gives the reason for the paths below it). Made by scripts/prune.py.\n')
    last = None
    for f in allf:
        if f in reason:
            if reason[f] != last:
                o.write('# ' + reason[f] + '\n')
                last = reason[f]
            o.write(f + '\n')
with open('target/excluded-reasons.tsv', 'w') as o:
    for f in allf:
        if f in reason:
            o.write(f + '\t' + reason[f] + '\n')
print(f'{len(allf) - len(reason)} files in the build, {len(reason)} left out')
