#!/usr/bin/env python3
"""Resolve the transitive closure of Android (AAR/JAR) artifacts the way Gradle does
(highest requested version wins), reading POMs fetched with the ordinary mvn client.
Prints a flat <dependency> list (type aar where the POM says packaging aar) for pom.xml.
Usage: aar-closure.py [--repo DIR] [--skip g:a ...] g:a:v [g:a:v ...]
Dev-time helper only; the build itself does not run it."""
import os, re, subprocess, sys, xml.etree.ElementTree as ET

repo = os.path.expanduser('~/.m2/repository')
skip = set()
args = sys.argv[1:]
roots = []
while args:
    a = args.pop(0)
    if a == '--repo': repo = args.pop(0)
    elif a == '--skip': skip.add(args.pop(0))
    else: roots.append(a)

def vkey(v):
    parts = re.split(r'[.-]', v)
    out = []
    for p in parts:
        if p.isdigit(): out.append((1, int(p), ''))
        else:
            # pre-release qualifiers sort below release
            rank = {'alpha': -4, 'beta': -3, 'rc': -2}.get(re.sub(r'\d+', '', p.lower()), -1)
            n = int(re.sub(r'\D', '', p) or 0)
            out.append((0, rank, n))
    out.append((1, -1, ''))
    return out

def pom_path(g, a, v):
    return os.path.join(repo, g.replace('.', '/'), a, v, f'{a}-{v}.pom')

def fetch(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        subprocess.run(['mvn', '-q', '-B', f'-Dmaven.repo.local={repo}', 'dependency:get',
                        f'-Dartifact={g}:{a}:{v}:pom', '-Dtransitive=false'],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    if not os.path.exists(p):
        sys.exit(f'cannot fetch {g}:{a}:{v}')
    return p

NS = '{http://maven.apache.org/POM/4.0.0}'
cache = {}
def read(g, a, v):
    k = (g, a, v)
    if k in cache: return cache[k]
    root = ET.parse(fetch(g, a, v)).getroot()
    t = lambda e, n: (e.findtext(NS + n) or '').strip()
    packaging = t(root, 'packaging') or 'jar'
    deps = []
    for d in root.findall(f'{NS}dependencies/{NS}dependency'):
        scope = t(d, 'scope') or 'compile'
        if scope not in ('compile', 'runtime') or t(d, 'optional') == 'true':
            continue
        deps.append((t(d, 'groupId'), t(d, 'artifactId'), t(d, 'version'), scope))
    cache[k] = (packaging, deps)
    return cache[k]

chosen = {}
for r in roots:
    g, a, v = r.split(':')
    chosen[(g, a)] = v
while True:
    want = {}
    for (g, a), v in chosen.items():
        if f'{g}:{a}' in skip: continue
        want.setdefault((g, a), v)
        for dg, da, dv, _ in read(g, a, v)[1]:
            dv = dv.strip('[]')
            if not dv or '$' in dv or ',' in dv:
                print(f'skipping {dg}:{da}:{dv!r} (from {g}:{a}:{v})', file=sys.stderr); continue
            if f'{dg}:{da}' in skip: continue
            cur = want.get((dg, da))
            if cur is None or vkey(dv) > vkey(cur): want[(dg, da)] = dv
    new = {}
    for k in set(chosen) | set(want):
        vs = [x for x in (chosen.get(k), want.get(k)) if x]
        new[k] = max(vs, key=vkey)
    if new == chosen: break
    chosen = new

rootset = {tuple(r.split(':')[:2]) for r in roots}
for (g, a) in sorted(chosen, key=lambda k: (read(k[0], k[1], chosen[k])[0] != 'aar', k)):
    v = chosen[(g, a)]
    if f'{g}:{a}' in skip: continue
    pk = read(g, a, v)[0]
    typ = '<type>aar</type>' if pk == 'aar' else ''
    print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}'
          f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
          + ('' if (g, a) in rootset else f' <!-- transitive -->'))
