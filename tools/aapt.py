#!/usr/bin/env python3
"""The resource step: links src/main/res and the libraries' resources with Debian's aapt.

usage: tools/aapt.py AARS_DIR JAVA_OUT APK_OUT
Writes R for the app's packages (all resources) and, for each library with resources, the R class of its
own package with the symbols its R.txt names, valued from the linked table (as Android's build does).
Debian's aapt predates three forms that newer libraries use, so their values are rewritten on the way in:
<id name=".."/> becomes <item type="id" .../>, <macro> values replace their @macro/ references, a percentage
dimen becomes a fraction item, an android: attribute loses the format a declare-styleable repeats, and a layout's @id/ reference may declare the
id; resources for API levels above the framework's, and
android: attributes it does not know, are left out.
"""
import os, re, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
EXTRA = 'app.res:res:app:sydavik.sdk.core'
API = 29  # the framework-res.apk level: resources for later levels cannot be linked against it


def framework_attrs():
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/(\w+)', dump))


def library_res(aar, out, known):
    """Extracts the AAR's res/ into out (once); returns (package, R.txt text) or None without resources."""
    with zipfile.ZipFile(aar) as z:
        names = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')
                 and int((re.search(r'-v(\d+)/', n) or [0, 0])[1]) <= API]
        if not names:
            return None
        manifest = z.read('AndroidManifest.xml').decode('utf-8')
        rtxt = z.read('R.txt').decode('utf-8') if 'R.txt' in z.namelist() else ''
        if not os.path.isdir(out):
            files = {n: z.read(n) for n in names}
            macros = {}
            for n, data in files.items():
                if n.endswith('.xml') and '/values' in n:
                    text = data.decode('utf-8')
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                        macros[m.group(1)] = m.group(2).strip()
                    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
                    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                    text = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', text)
                    text = re.sub(r'\s*<attr name="android:(\w+)"\s*/>',
                                  lambda m: m.group(0) if m.group(1) in known else '', text)
                    text = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>',
                                  lambda m: m.group(0) if m.group(1) in known else '', text)
                    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
                    files[n] = text.encode('utf-8')
            for n, data in files.items():
                if macros and n.endswith('.xml'):
                    data = re.sub(rb'@macro/([\w.]+)', lambda m: macros[m.group(1).decode()].encode(), data)
                if '/layout' in n:
                    data = data.replace(b'"@id/', b'"@+id/')
                path = os.path.join(out, n)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, 'wb') as f:
                    f.write(data)
    return re.search(r'package="([^"]+)"', manifest).group(1), rtxt


def write_r(package, names, table, java_out):
    """Writes package.R holding the given (type, name) symbols with the linked table's values."""
    classes = {}
    for kind, name in sorted(names):
        line = table.get((kind, name))
        if line is None and kind == 'styleable' and '_android_' in name:
            # an android: attribute the framework lacks (lStar) reads the library's own attribute of that name
            line = table.get((kind, name.replace('_android_', '_', 1)))
        if line is None:
            continue
        jtype, value = line
        classes.setdefault(kind, []).append(f'    public static {jtype} {name} = {value};')
    path = os.path.join(java_out, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write(f'package {package};\n\npublic final class R {{\n')
        for kind, fields in classes.items():
            f.write(f'  public static final class {kind} {{\n' + '\n'.join(fields) + '\n  }\n')
        f.write('}\n')


def main(aars, java_out, apk):
    lib_root = os.path.join(os.path.dirname(os.path.abspath(apk)), 'lib-res')
    libs, known = [], framework_attrs()
    for d in sorted(os.listdir(aars)):
        for f in os.listdir(os.path.join(aars, d)):
            if f.endswith('.aar'):
                found = library_res(os.path.join(aars, d, f), os.path.join(lib_root, d), known)
                if found:
                    libs.append((os.path.join(lib_root, d, 'res'), *found))
    os.makedirs(java_out, exist_ok=True)
    # The dictionaries are read from the package at their offset (DictionaryFactory), so they stay uncompressed.
    args = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-0', 'dict', '-M', 'src/main/AndroidManifest.xml',
            '-S', 'src/main/res']
    for res, _, _ in libs:
        args += ['-S', res]
    args += ['-I', FRAMEWORK, '-J', java_out, '--extra-packages', EXTRA, '-F', apk,
             '--output-text-symbols', os.path.dirname(os.path.abspath(apk))]
    if subprocess.run(args).returncode != 0:
        sys.exit(1)
    table = {}
    with open(os.path.join(os.path.dirname(os.path.abspath(apk)), 'R.txt')) as f:
        for line in f:
            jtype, kind, name, value = line.rstrip('\n').split(' ', 3)
            table[(kind, name)] = ('int[]' if jtype == 'int[]' else 'int', value)
    own = {'com.example.android.softkeyboard', *EXTRA.split(':')}
    by_package = {}
    for _, package, rtxt in libs:
        names = by_package.setdefault(package, set())
        for line in rtxt.splitlines():
            parts = line.split(' ')
            if len(parts) >= 3:
                names.add((parts[1], parts[2]))
    for package, names in by_package.items():
        if package not in own:
            write_r(package, names, table, java_out)


if __name__ == '__main__':
    main(*sys.argv[1:4])
