#!/usr/bin/env python3
"""Rewrites library resources (target/aar-res) that Debian's aapt (aapt1) can't read.

- folders for API 30 and newer go (this aapt knows the framework of API 29);
- aapt2's <macro name="m">value</macro>: each @macro/m is replaced by its value, the macro tags are dropped;
- <attr format=".." name="android:x"/> inside a declare-styleable redefines a framework attribute: the format goes;
- a percentage <dimen> is written as an <item> of format fraction;
- a layout's forward reference @id/x (aapt2 allows it) is written @+id/x.
"""
import glob, os, re, shutil, sys

root = sys.argv[1] if len(sys.argv) > 1 else 'target/aar-res'
for d in glob.glob(root + '/*/res/*-v*'):
    m = re.search(r'-v(\d+)$', d)
    if m and int(m[1]) > 29:
        shutil.rmtree(d)
files = glob.glob(root + '/*/res/**/*.xml', recursive=True)
MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>\s*')
macros = {}
for f in files:
    if '/values' in f:
        macros.update(MACRO.findall(open(f, encoding='utf-8').read()))
def expand(value, depth=0):
    m = re.fullmatch(r'@macro/(\S+)', value.strip())
    return expand(macros[m[1]], depth + 1) if m and depth < 10 else value
for f in files:
    s = open(f, encoding='utf-8').read()
    t = MACRO.sub('', s)
    t = re.sub(r'@macro/([\w.]+)', lambda m: expand(macros.get(m[1], m[0])), t)
    t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
    t = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
    if '/values' not in f:
        t = t.replace('"@id/', '"@+id/')
    if t != s:
        open(f, 'w', encoding='utf-8').write(t)
