#!/usr/bin/env python3
# Usage: tools/iterate.py MODULE [ROUNDS]. Compiles the module; each file of src/main/java that fails is appended to
# MODULE/excluded.txt with the names it misses, its area and issue (../shared/AREAS.md); repeats until it compiles.
import re, subprocess, sys, os, collections
mod = sys.argv[1]; rounds = int(sys.argv[2]) if len(sys.argv) > 2 else 30
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
areas = []
issue_of = {'P1':3,'P2':4,'P3':5,'P4':7,'P5':8,'P6':9,'P7':10,'P8':11,'P9':12,'P10':13,'P11':17,'J':6}
cur = None
for line in open(os.path.join(ROOT, '..', 'shared', 'AREAS.md')):
    m = re.match(r'## (\w+) ', line)
    if m: cur = m[1]; continue
    if cur and line.startswith('`'):
        for f in re.findall(r'`([^`]+)` \d+', line):
            areas.append((f.rstrip('/') + '/', cur))
areas.sort(key=lambda x: -len(x[0]))
def area(path):
    for f, a in areas:
        if path.startswith(f): return a
    return '?'
pat = re.compile(r'(?:\[ERROR\] |e: )(?:file://)?%s/%s/target/src-main/(\S+?\.(?:kt|java))[:\[ ]' % (ROOT, mod))
for r in range(rounds):
    p = subprocess.run(['mvn', '-B', '-q', '-o', '-pl', 'stubs,' + mod, 'compile'], cwd=ROOT, capture_output=True, text=True)
    out = p.stdout + p.stderr
    open('/tmp/iter-%s-round%d.log' % (mod, r), 'w').write(out)
    if p.returncode == 0:
        print('round', r, 'compiles'); break
    errs = collections.OrderedDict()
    last = None
    for line in out.splitlines():
        m = pat.search(line)
        if m:
            last = m[1]
            msg = line[m.end():].strip()
            errs.setdefault(m[1], []).append(msg)
        elif last and line.strip().startswith('symbol:'):
            errs[last].append('cannot find symbol ' + line.strip()[7:].strip())
    if not errs:
        print('round', r, 'failed without file errors; see log'); break
    lines = []
    for path, msgs in errs.items():
        names = []
        for msg in msgs:
            for n in re.findall(r"Unresolved reference '?([\w$]+)'?|cannot find symbol\s*(?:class|variable|method) (\w+)|package ([\w.]+) does not exist", msg):
                n = next(x for x in n if x)
                if n not in names: names.append(n)
        why = ('missing ' + ', '.join(names[:4])) if names else re.sub(r'\s+', ' ', msgs[0])[:90]
        a = area(path)
        lines.append('%s  %s (%s, issue %s)' % (path, why, a, issue_of.get(a, '?')))
    with open('%s/%s/excluded.txt' % (ROOT, mod), 'a') as f:
        f.write('\n'.join(lines) + '\n')
    print('round', r, 'excluded', len(lines), flush=True)
