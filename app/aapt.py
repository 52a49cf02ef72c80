#!/usr/bin/env python3
"""Packages the app's and the libraries' resources with Debian's aapt (v1) before compiling.

Usage: aapt.py APP_DIR LIBS_TARGET_DIR
Writes APP_DIR/target/resources.ap_, the libraries' R classes under
APP_DIR/target/generated-sources/aapt, and Robolectric's test_config.properties. The committed
R.java stays the app's R: each of its resources that res/ defines is pinned to its number
(public.xml), except anim, which aapt v1 can't pin (it wants attr as type 0x01).
"""
import glob, os, re, shutil, subprocess, sys
import xml.etree.ElementTree as ET

app, libs = (os.path.abspath(a) for a in sys.argv[1:3])
root = os.path.dirname(app)
target = os.path.join(app, 'target')
work = os.path.join(target, 'res')
gen = os.path.join(target, 'generated-sources', 'aapt')
manifest = os.path.join(root, 'src', 'main', 'AndroidManifest.xml')
committed_r = os.path.join(root, 'src', 'main', 'java', 'com', 'pelvazo', 'campusmanagement', 'R.java')
for d in (work, gen):
    shutil.rmtree(d, ignore_errors=True)
assets = os.path.join(target, 'assets')
os.makedirs(assets, exist_ok=True)

ID_REF = re.compile(r'@\+?id/([A-Za-z0-9_.]+)')


def read(path):
    with open(path, encoding='utf-8') as f:
        return f.read()


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)


def api_level(folder):
    m = re.search(r'-v(\d+)$', folder)
    return int(m.group(1)) if m else 0


def fix_library_res(src, dst):
    """Copies a library's res, rewritten where aapt v1 rejects today's resource syntax."""
    macros = {}
    for path in glob.glob(os.path.join(src, 'values*', '*.xml')):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', read(path)):
            macros[name] = value.strip()
    for folder in os.listdir(src):
        if api_level(folder) >= 30:
            continue
        for path in glob.glob(os.path.join(src, folder, '*')):
            out = os.path.join(dst, folder, os.path.basename(path))
            if not path.endswith('.xml'):
                os.makedirs(os.path.dirname(out), exist_ok=True)
                shutil.copy(path, out)
                continue
            text = read(path)
            text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
            text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                          r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
            text = re.sub(r'<item name="android:lStar">[^<]*</item>', '', text)
            text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
            text = re.sub(r'<declare-styleable.*?</declare-styleable>', fix_styleable, text, flags=re.S)
            write(out, text)


def fix_styleable(match):
    seen = set()

    def attr(m):
        tag = m.group(0)
        name = re.search(r'name="([^"]+)"', tag).group(1)
        if name in seen:
            return ''
        seen.add(name)
        if name == 'android:lStar':
            return '<attr name="android_lStar"/>'
        if name.startswith('android:'):
            tag = re.sub(r'\s+format="[^"]*"', '', tag)
        return tag
    return re.sub(r'<attr\s[^>]*?(/>|>.*?</attr>)', attr, match.group(0), flags=re.S)


# The app's res: navigation graphs become xml/ with a navigation alias each.
app_res = os.path.join(work, 'app')
shutil.copytree(os.path.join(root, 'src', 'main', 'res'), app_res)
aliases = []
for path in glob.glob(os.path.join(app_res, 'navigation', '*.xml')):
    name = os.path.basename(path)[:-4]
    write(os.path.join(app_res, 'xml', name + '.xml'), read(path))
    aliases.append(f'  <item type="navigation" name="{name}">@xml/{name}</item>')
shutil.rmtree(os.path.join(app_res, 'navigation'), ignore_errors=True)

# Each library package with the symbols its R.txt lists (dicts keep the AARs' order).
lib_dirs, keep = [], {}
for aar in sorted(glob.glob(os.path.join(libs, 'aars', '*'))):
    pkg = re.search(r'package="([^"]+)"', read(os.path.join(aar, 'AndroidManifest.xml'))).group(1)
    r_txt = os.path.join(aar, 'R.txt')
    lines = read(r_txt).splitlines() if os.path.exists(r_txt) else []
    keep.setdefault(pkg, set()).update(tuple(l.split()[1:3]) for l in lines if l.strip())
    if os.path.isdir(os.path.join(aar, 'res')) and os.listdir(os.path.join(aar, 'res')):
        dst = os.path.join(work, 'libs', os.path.basename(aar))
        fix_library_res(os.path.join(aar, 'res'), dst)
        lib_dirs.append(dst)

# Every id used anywhere, declared up front (aapt v1 rejects forward @id references).
declared, used = set(), set()
for path in glob.glob(os.path.join(work, '**', '*.xml'), recursive=True):
    text = read(path)
    used.update(ID_REF.findall(text))
    if path.startswith(app_res):
        declared.update(re.findall(r'<item[^>]*type="id"[^>]*name="([^"]+)"', text))
        declared.update(re.findall(r'<item[^>]*name="([^"]+)"[^>]*type="id"', text))

# What the app's res defines, to pin each committed R field that names one of them.
defined = {}
for path in glob.glob(os.path.join(app_res, '*', '*')):
    folder = os.path.basename(os.path.dirname(path)).split('-')[0]
    if folder == 'values':
        for entry in ET.parse(path).getroot():
            kind = entry.get('type') if entry.tag == 'item' else entry.tag
            kind = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(kind, kind)
            defined.setdefault(kind, set()).add(entry.get('name'))
    else:
        defined.setdefault(folder, set()).add(os.path.basename(path).split('.')[0])
defined.setdefault('id', set()).update(used)
defined.setdefault('navigation', set()).update(a.split('"')[3] for a in aliases)

public = []
kind = None
for line in read(committed_r).splitlines():
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        kind = m.group(1)
    m = re.match(r'\s*public static int (\w+) = (\d+);', line)
    if m and kind != 'anim':
        names = {n.replace('.', '_'): n for n in defined.get(kind, ())}
        if m.group(1) in names:
            public.append(f'  <public type="{kind}" name="{names[m.group(1)]}" id="0x{int(m.group(2)):08x}"/>')

ids = [f'  <item type="id" name="{n}"/>' for n in sorted(used - declared)]
write(os.path.join(app_res, 'values', 'build_generated.xml'),
      '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n  <attr name="android_lStar" format="float"/>\n'
      + '\n'.join(ids + aliases) + '\n</resources>\n')
write(os.path.join(app_res, 'values', 'public.xml'),
      '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(public) + '\n</resources>\n')

apk = os.path.join(target, 'resources.ap_')
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-S', app_res]
for d in lib_dirs:
    cmd += ['-S', d]
cmd += ['-A', assets, '-I', '/usr/share/android-framework-res/framework-res.apk',
        '--extra-packages', ':'.join(keep), '-J', gen, '-F', apk]
os.makedirs(gen)
subprocess.run(cmd, check=True)
os.remove(os.path.join(gen, 'com', 'pelvazo', 'campusmanagement', 'R.java'))


def cut_r(path, keep):
    """Keeps only the fields a library's R.txt lists (aapt writes every symbol into each R)."""
    out, kind, skipping = [], None, False
    for line in re.sub(r'/\*.*?\*/', '', read(path), flags=re.S).splitlines():
        if skipping:
            skipping = not line.strip().endswith('};')
            continue
        s = line.strip()
        if not s:
            continue
        m = re.match(r'public static final class (\w+)', s)
        if m:
            kind = m.group(1)
        m = re.match(r'public static final int(\[\])? (\w+)', s)
        if m and (kind, m.group(2)) not in keep:
            skipping = bool(m.group(1)) and not s.endswith(';')
            continue
        out.append(line)
    write(path, '\n'.join(out) + '\n')


for pkg, fields in keep.items():
    cut_r(os.path.join(gen, *pkg.split('.'), 'R.java'), fields)

write(os.path.join(target, 'test-classes', 'com', 'android', 'tools', 'test_config.properties'),
      f'android_merged_manifest={manifest}\nandroid_merged_assets={assets}\n'
      f'android_resource_apk={apk}\nandroid_custom_package=com.pelvazo.campusmanagement\n')
