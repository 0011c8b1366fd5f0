#!/usr/bin/env python3
"""Unpacks the AARs that the pom copies to target/aar-files/ (their classes into target/classes), then
runs Debian's aapt over the app's resources and the AARs'.

Writes R.java for the app's packages and each library's into target/generated-sources/r, packs the
resources into target/resources.ap_, and writes Robolectric's test_config.properties.
aapt 1 reads the framework of API 29, so the libraries' resources are copied first with three
rewrites it needs: <id name="x"/> into <item type="id" name="x"/>, android:lStar dropped, each
<macro> expanded into its @macro/ uses, an attribute named twice in a styleable once, no format on
the framework's attributes, fraction dimensions as items, and ids that a layout names before
declaring them declared; folders for API 30 and later are left out.
"""
import os, re, shutil, subprocess, sys, zipfile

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
framework = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGES = ['com.lanviren.taxi.android', 'com.lanviren.taxi.design']

NEW_API = re.compile(r'-v(3\d|[4-9]\d)\b')
ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*/>|<id\s+name="([^"]+)"\s*>\s*</id>')
LSTAR = re.compile(r'\s+android:lStar="[^"]*"|<attr\s+name="android:lStar"\s*/>|<item\s+name="android:lStar">[^<]*</item>')
STYLEABLE = re.compile(r'<declare-styleable\b.*?</declare-styleable>', re.S)
ATTR = re.compile(r'\s*<attr\s+name="([^"]+)"[^>]*?(/>|>.*?</attr>)', re.S)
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
                    text = FRAMEWORK_ATTR_FORMAT.sub(r'<attr \1', text)
                    text = FRACTION_DIMEN.sub(r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
                else:
                    text = text.replace('"@id/', '"@+id/')
                text = LSTAR.sub('', text)
                files[path] = text
            else:
                files[path] = None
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
    """Each AAR into target/aar/NAME, and the classes of its jars into target/classes."""
    for f in sorted(os.listdir(aar_files)) if os.path.isdir(aar_files) else []:
        name = f[:-4]
        dest = os.path.join(aars, name)
        stamp = os.path.join(dest, '.done')
        if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(os.path.join(aar_files, f)):
            continue
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(aar_files, f)) as z:
            z.extractall(dest)
        for root, _, names in os.walk(dest):
            for j in names:
                if j.endswith('.jar'):
                    with zipfile.ZipFile(os.path.join(root, j)) as z:
                        z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/')])
        open(stamp, 'w').close()


def main():
    unpack()
    res_dirs, packages = [], list(APP_PACKAGES)
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        man = os.path.join(aars, name, 'AndroidManifest.xml')
        if os.path.exists(man):
            m = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read())
            if m and m.group(1) not in packages:
                packages.append(m.group(1))
        res = os.path.join(aars, name, 'res')
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(prepare(name, res))
    os.makedirs(gen, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', framework, '-J', gen, '-F', apk,
           '--extra-packages', ':'.join(packages)]
    if os.path.isdir(app_res):
        cmd += ['-S', app_res]
    for d in res_dirs:
        cmd += ['-S', d]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)
    conf = os.path.join(target, 'robolectric', 'com', 'android', 'tools')
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (manifest, apk, 'com.lanviren.taxi.passenger'))


if __name__ == '__main__':
    main()
