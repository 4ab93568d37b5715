#!/usr/bin/env python3
"""Lays out the part of the root src/main/java that one module compiles.

Run from the module's folder: select-sources.py GLOB... (the files of src/main/java that belong to the module;
a glob with a leading ! names files of another module).
Each line of the module's excluded.txt is a glob, then the reason that file or folder stays out for now;
'#' starts a comment. The chosen files are linked into target/src-main, which the module compiles.
"""
import fnmatch, os, shutil, sys

root = os.path.normpath(os.path.join(os.getcwd(), '..', 'src', 'main', 'java'))
out = os.path.join('target', 'src-main')
includes = [g for g in sys.argv[1:] if not g.startswith('!')] or ['*']
excludes = [g[1:] for g in sys.argv[1:] if g.startswith('!')]
if os.path.exists('excluded.txt'):
    for line in open('excluded.txt', encoding='utf-8'):
        line = line.split('#', 1)[0].strip()
        if line:
            excludes.append(line.split()[0])
shutil.rmtree(out, ignore_errors=True)
count = 0
for folder, _, files in os.walk(root):
    for name in files:
        path = os.path.relpath(os.path.join(folder, name), root)
        if not name.endswith(('.kt', '.java')):
            continue
        if not any(fnmatch.fnmatchcase(path, g) for g in includes):
            continue
        if any(fnmatch.fnmatchcase(path, g) for g in excludes):
            continue
        target = os.path.join(out, path)
        os.makedirs(os.path.dirname(target), exist_ok=True)
        os.symlink(os.path.join(root, path), target)
        count += 1
print(f'select-sources: {count} files of src/main/java in {out}')
