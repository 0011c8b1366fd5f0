#!/usr/bin/env python3
"""Unpacks the AARs that the pom copies to target/aar-files/ (their classes into target/classes), then
runs Debian's aapt over the app's resources and the AARs'.

Writes R.java for the app's packages and each library's into target/generated-sources/r, packs the
resources into target/resources.ap_, and writes Robolectric's test_config.properties.
aapt 1 reads the framework of API 29, so the libraries' resources are copied first with three
rewrites it needs: <id name="x"/> into <item type="id" name="x"/>, android:lStar dropped (and put
back into the styleables of R.java, where the libraries' code reads it), each
<macro> expanded into its @macro/ uses, an attribute named twice in a styleable once, no format on
the framework's attributes, fraction dimensions as items, and ids that a layout names before
declaring them declared; folders for API 30 and later are left out.

The code names some resources by number (res/values/public.xml keeps them): its anims are type 0x01
and its attrs type 0x04, but aapt 1 insists that attr be the first type. So aapt runs on a copy of
the app's res whose public.xml has the two types' ids swapped, and the two are swapped back in
everything it writes: resources.arsc, the compiled XML files and R.java.
"""
import os, re, shutil, struct, subprocess, sys, zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(base, 'target')
aar_files = os.path.join(target, 'aar-files')
aars = os.path.join(target, 'aar')
classes = os.path.join(target, 'classes')
prepared = os.path.join(target, 'aar-res')
gen = os.path.join(target, 'generated-sources', 'r')
apk = os.path.join(target, 'resources.ap_')
manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
app_res = os.path.join(base, 'src', 'main', 'res')
app_res_copy = os.path.join(target, 'app-res')
framework = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGES = ['com.lanviren.taxi.android', 'com.lanviren.taxi.design']

NEW_API = re.compile(r'-v(3\d|[4-9]\d)\b')
ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*/>|<id\s+name="([^"]+)"\s*>\s*</id>')
LSTAR = re.compile(r'\s+android:lStar="[^"]*"|<attr\s+name="android:lStar"\s*/>|<item\s+name="android:lStar">[^<]*</item>')
STYLEABLE = re.compile(r'<declare-styleable\b.*?</declare-styleable>', re.S)
ATTR = re.compile(r'\s*<attr\s+name="([^"]+)"[^>]*?(/>|>.*?</attr>)', re.S)
STYLEABLE_NAME = re.compile(r'<declare-styleable\s+name="([^"]+)".*?</declare-styleable>', re.S)
LSTAR_ID = 0x01010647  # android.R.attr.lStar, API 31
FRAMEWORK_ATTR_FORMAT = re.compile(r'<attr\s+format="[^"]*"\s+(name="android:)')
FRACTION_DIMEN = re.compile(r'<dimen\s+name="([^"]+)"\s*>\s*([0-9.]+%)\s*</dimen>')
MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)


def dedupe_attrs(m):
    """aapt 1 refuses an attribute named twice in one styleable: the later ones go."""
    seen = set()
    def one(a):
        if a.group(1) in seen:
            return ''
        seen.add(a.group(1))
        return a.group(0)
    return ATTR.sub(one, m.group(0))


def prepare(name, src):
    """Copies one AAR's res folder into target/aar-res/NAME/res with aapt 1's rewrites."""
    dest = os.path.join(prepared, name, 'res')
    stamp = os.path.join(prepared, name, '.done')
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(src):
        return dest
    shutil.rmtree(os.path.join(prepared, name), ignore_errors=True)
    files = {}
    macros = {}
    lstar_styleables = []
    for folder in sorted(os.listdir(src)):
        if NEW_API.search(folder):
            continue
        for f in os.listdir(os.path.join(src, folder)):
            path = os.path.join(folder, f)
            if f.endswith('.xml'):
                text = open(os.path.join(src, path), encoding='utf-8').read()
                if folder.startswith('values'):
                    text = ID_TAG.sub(lambda m: '<item type="id" name="%s"/>' % (m.group(1) or m.group(2)), text)
                    for m in MACRO.finditer(text):
                        macros[m.group(1)] = m.group(2).strip()
                    text = MACRO.sub('', text)
                    text = STYLEABLE.sub(dedupe_attrs, text)
                    lstar_styleables += [m.group(1) for m in STYLEABLE_NAME.finditer(text) if 'name="android:lStar"' in m.group(0)]
                    text = FRAMEWORK_ATTR_FORMAT.sub(r'<attr \1', text)
                    text = FRACTION_DIMEN.sub(r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
                else:
                    text = text.replace('"@id/', '"@+id/')
                text = LSTAR.sub('', text)
                files[path] = text
            else:
                files[path] = None
    os.makedirs(dest, exist_ok=True)
    with open(os.path.join(prepared, name, 'lstar.txt'), 'w') as f:
        f.write(''.join(n + '\n' for n in lstar_styleables))
    use = re.compile(r'@macro/([A-Za-z0-9_.]+)')
    for path, text in files.items():
        out = os.path.join(dest, path)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        if text is None:
            shutil.copyfile(os.path.join(src, path), out)
            continue
        for _ in range(5):
            text = use.sub(lambda m: macros.get(m.group(1), m.group(0)), text)
        open(out, 'w', encoding='utf-8').write(text)
    open(stamp, 'w').close()
    return dest


def unpack():
    """Each AAR into target/aar/NAME, and the classes of its jars into target/classes (with the
    .kotlin_module files, which let kotlinc find the libraries' top-level functions)."""
    for f in sorted(os.listdir(aar_files)) if os.path.isdir(aar_files) else []:
        name = f[:-4]
        dest = os.path.join(aars, name)
        stamp = os.path.join(dest, '.unpacked')
        if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(os.path.join(aar_files, f)):
            continue
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(aar_files, f)) as z:
            z.extractall(dest)
        for root, _, names in os.walk(dest):
            for j in names:
                if j.endswith('.jar'):
                    with zipfile.ZipFile(os.path.join(root, j)) as z:
                        z.extractall(classes, [n for n in z.namelist()
                                               if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
        open(stamp, 'w').close()


SWAP = {0x01: 0x04, 0x04: 0x01}


def swap_id(v):
    """0x7f01xxxx <-> 0x7f04xxxx; anything else as it is."""
    if v >> 24 == 0x7f and (v >> 16) & 0xff in SWAP:
        return (v & 0xff00ffff) | (SWAP[(v >> 16) & 0xff] << 16)
    return v


def swap_value(buf, at):
    """A Res_value at offset at: references and attribute references are swapped."""
    if buf[at + 3] in (0x01, 0x02, 0x07, 0x08):
        struct.pack_into('<I', buf, at + 4, swap_id(struct.unpack_from('<I', buf, at + 4)[0]))


def swap_xml(data):
    """A compiled XML file: its resource map and each attribute's typed value."""
    buf = bytearray(data)
    pos = struct.unpack_from('<H', buf, 2)[0]
    while pos < len(buf):
        ctype, hsize, size = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0180:
            for at in range(pos + hsize, pos + size, 4):
                struct.pack_into('<I', buf, at, swap_id(struct.unpack_from('<I', buf, at)[0]))
        elif ctype == 0x0102:
            start, asize, count = struct.unpack_from('<HHH', buf, pos + hsize + 8)
            for i in range(count):
                swap_value(buf, pos + hsize + start + i * asize + 12)
        elif ctype == 0x0104:
            swap_value(buf, pos + hsize + 4)
        pos += size
    return bytes(buf)


def swap_table(data):
    """resources.arsc: the type strings, each type's id, and every reference in its entries."""
    buf = bytearray(data)
    pos = struct.unpack_from('<H', buf, 2)[0]
    while pos < len(buf):
        ctype, hsize, size = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0200:
            type_strings = pos + struct.unpack_from('<I', buf, pos + 268)[0]
            offs = type_strings + struct.unpack_from('<H', buf, type_strings + 2)[0]
            a, b = struct.unpack_from('<I', buf, offs)[0], struct.unpack_from('<I', buf, offs + 12)[0]
            struct.pack_into('<I', buf, offs, b)
            struct.pack_into('<I', buf, offs + 12, a)
            chunks, sub = [], pos + hsize
            while sub < pos + size:
                sctype, shsize, ssize = struct.unpack_from('<HHI', buf, sub)
                if sctype in (0x0201, 0x0202) and buf[sub + 8] in SWAP:
                    buf[sub + 8] = SWAP[buf[sub + 8]]
                if sctype == 0x0201:
                    count, entries = struct.unpack_from('<II', buf, sub + 12)
                    for i in range(count):
                        off = struct.unpack_from('<I', buf, sub + shsize + 4 * i)[0]
                        if off == 0xffffffff:
                            continue
                        e = sub + entries + off
                        esize, flags = struct.unpack_from('<HH', buf, e)
                        if flags & 1:
                            parent, n = struct.unpack_from('<II', buf, e + 8)
                            struct.pack_into('<I', buf, e + 8, swap_id(parent))
                            for k in range(n):
                                m = e + esize + 12 * k
                                struct.pack_into('<I', buf, m, swap_id(struct.unpack_from('<I', buf, m)[0]))
                                swap_value(buf, m + 4)
                        else:
                            swap_value(buf, e + esize)
                chunks.append((buf[sub + 8] if sctype in (0x0201, 0x0202) else 0, sub, ssize))
                sub += ssize
            # the types in the order of their ids again, each type's chunks in their own order
            ordered = b''.join(bytes(buf[s:s + n]) for _, s, n in sorted(chunks, key=lambda c: c[0]))
            buf[pos + hsize:pos + size] = ordered
        pos += size
    return bytes(buf)


def swap_outputs():
    """Swaps types 0x01 and 0x04 back in the packed resources and in each R.java."""
    tmp = apk + '.tmp'
    with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for info in zin.infolist():
            data = zin.read(info)
            if info.filename == 'resources.arsc':
                data = swap_table(data)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                data = swap_xml(data)
            zout.writestr(info, data)
    os.replace(tmp, apk)
    for root, _, names in os.walk(gen):
        for f in names:
            if f == 'R.java':
                path = os.path.join(root, f)
                text = open(path, encoding='utf-8').read()
                text = re.sub(r'0x7f0([14])', lambda m: '0x7f0' + ('4' if m.group(1) == '1' else '1'), text)
                open(path, 'w', encoding='utf-8').write(text)


def add_lstar(styleables):
    """aapt 1 can't know android:lStar: put it back into each styleable that names it, in R.java."""
    for root, _, names in os.walk(gen):
        for f in names:
            if f != 'R.java':
                continue
            path = os.path.join(root, f)
            text = open(path, encoding='utf-8').read()
            for name in styleables:
                m = re.search(r'(int\[\] %s = \{)([^}]*)(\})' % name, text)
                if not m:
                    continue
                ids = [int(x, 16) for x in re.findall(r'0x[0-9a-f]+', m.group(2))]
                at = sum(1 for i in ids if i < LSTAR_ID)
                ids.insert(at, LSTAR_ID)
                text = text[:m.start(2)] + '\n            ' + ', '.join('0x%08x' % i for i in ids) + '\n        ' + text[m.end(2):]
                text = re.sub(r'(int %s_\w+ = )(\d+);' % name,
                              lambda k: k.group(1) + str(int(k.group(2)) + (int(k.group(2)) >= at)) + ';', text)
                text = text.replace('public static final int[] %s = {' % name,
                                    'public static final int %s_android_lStar = %d;\n        public static final int[] %s = {' % (name, at, name), 1)
            open(path, 'w', encoding='utf-8').write(text)


def copy_app_res():
    """The app's res, with the ids of types 0x01 and 0x04 swapped in public.xml."""
    shutil.rmtree(app_res_copy, ignore_errors=True)
    shutil.copytree(app_res, app_res_copy)
    public = os.path.join(app_res_copy, 'values', 'public.xml')
    if os.path.exists(public):
        text = open(public, encoding='utf-8').read()
        text = re.sub(r'id="0x7f0([14])', lambda m: 'id="0x7f0' + ('4' if m.group(1) == '1' else '1'), text)
        open(public, 'w', encoding='utf-8').write(text)


def main():
    unpack()
    res_dirs, packages, lstar = [], list(APP_PACKAGES), set()
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        man = os.path.join(aars, name, 'AndroidManifest.xml')
        if os.path.exists(man):
            m = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read())
            if m and m.group(1) not in packages:
                packages.append(m.group(1))
        res = os.path.join(aars, name, 'res')
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(prepare(name, res))
            lstar.update(open(os.path.join(prepared, name, 'lstar.txt')).read().split())
    os.makedirs(gen, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', framework, '-J', gen, '-F', apk,
           '--extra-packages', ':'.join(packages)]
    if os.path.isdir(app_res):
        copy_app_res()
        cmd += ['-S', app_res_copy]
    for d in res_dirs:
        cmd += ['-S', d]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)
    swap_outputs()
    add_lstar(lstar)
    conf = os.path.join(target, 'robolectric', 'com', 'android', 'tools')
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (manifest, apk, 'com.lanviren.taxi.passenger'))


if __name__ == '__main__':
    main()
