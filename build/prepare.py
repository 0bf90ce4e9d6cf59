"""Prepares the Android parts of the Maven build: unpacks the AAR dependencies onto the class path,
runs Debian's aapt over the app's and the AARs' resources (R sources and target/resources.ap_)
and writes Robolectric's test_config.properties.
Usage: prepare.py <project dir> <extra R packages, ':'-separated> <framework-res.apk>"""
import os, re, shutil, subprocess, sys, zipfile

base, extra, framework = sys.argv[1], sys.argv[2], sys.argv[3]
target = os.path.join(base, 'target')
classes = os.path.join(target, 'classes')
os.makedirs(classes, exist_ok=True)

# 1. AARs: unpack each, put its classes.jar and libs/*.jar into target/classes
aars = os.path.join(target, 'aars')
unpacked = os.path.join(target, 'aar')
fixed_res = os.path.join(target, 'aar-res')
packages, res_dirs = [], []
SKIP = re.compile(r'^META-INF/(MANIFEST\.MF|.*\.(SF|RSA|DSA|EC))$')

def extract_jar(jar):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith('/') or SKIP.match(n):
                continue
            out = os.path.join(classes, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as fh:
                fh.write(z.read(n))

# 2. aapt 1 can't read some AAR resources as they come: copy them through a small fixer
POST_29 = ('lStar', 'fontVariationSettings', 'ttcIndex', 'windowLayoutInDisplayCutoutMode', 'forceDarkAllowed',
           'enforceNavigationBarContrast', 'enforceStatusBarContrast', 'preferKeepClear', 'windowSplashScreen',
           'dialogCornerRadius', 'windowBlurBehind', 'accessibilityDataSensitive', 'isCredential', 'handwritingBoundsOffset')

def expand_macros(text, macros):
    for k, v in macros.items():
        text = text.replace('@macro/' + k + '<', v + '<').replace('@macro/' + k + '"', v + '"')
    return text

def fix_values(text, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = expand_macros(text, macros)
    text = re.sub(r'<dimen name="([^"]+)">[\d.]+%</dimen>', r'<dimen name="\1">0dp</dimen>', text)
    for a in POST_29:
        text = re.sub(r'\s*<item name="android:%s[A-Za-z]*">[^<]*</item>' % a, '', text)
        text = re.sub(r'\s*<attr name="android:%s[A-Za-z]*"[^>]*/>' % a, '', text)
    def styleable(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            am = re.search(r'<attr\b[^>]*name="(android:[^"]+)"[^>]*/>', line)
            if am:
                if am.group(1) in seen:
                    continue
                seen.add(am.group(1))
                line = re.sub(r'\s+format="[^"]*"', '', line)
            out.append(line)
        return '\n'.join(out)
    return re.sub(r'<declare-styleable[\s\S]*?</declare-styleable>', styleable, text)

def fix_xml(text, macros):
    text = expand_macros(text, macros)
    text = re.sub(r'"@id/', '"@+id/', text)
    for a in POST_29:
        text = re.sub(r'\s+android:%s="[^"]*"' % a, '', text)
    return text

def fix_res(src_res, dst_res):
    shutil.rmtree(dst_res, ignore_errors=True)
    macros = {}
    for folder in os.listdir(src_res):
        if folder.startswith('values'):
            for f in os.listdir(os.path.join(src_res, folder)):
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>',
                                         open(os.path.join(src_res, folder, f), encoding='utf-8').read()))
    for folder in os.listdir(src_res):
        m = re.search(r'-v(\d+)$', folder)
        if m and int(m.group(1)) >= 30:
            continue
        for f in os.listdir(os.path.join(src_res, folder)):
            s = os.path.join(src_res, folder, f)
            d = os.path.join(dst_res, folder, f)
            os.makedirs(os.path.dirname(d), exist_ok=True)
            if f.endswith('.xml'):
                text = open(s, encoding='utf-8').read()
                text = fix_values(text, macros) if folder.startswith('values') else fix_xml(text, macros)
                open(d, 'w', encoding='utf-8').write(text)
            else:
                shutil.copy2(s, d)

for aar in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
    name = aar[:-4]
    out = os.path.join(unpacked, name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(os.path.join(aars, aar)) as z:
            z.extractall(out)
        for jar in [os.path.join(out, 'classes.jar')] + [os.path.join(out, 'libs', j) for j in
                                                         (os.listdir(os.path.join(out, 'libs')) if os.path.isdir(os.path.join(out, 'libs')) else [])]:
            if os.path.exists(jar):
                extract_jar(jar)
        if os.path.isdir(os.path.join(out, 'res')):
            fix_res(os.path.join(out, 'res'), os.path.join(fixed_res, name))
    rtxt = os.path.join(out, 'R.txt')
    if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
        m = re.search(r'package="([^"]+)"', open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read())
        packages.append(m.group(1))
    if os.path.isdir(os.path.join(fixed_res, name)):
        res_dirs.append(os.path.join(fixed_res, name))

# 3. aapt: R for the app package, the project's own R packages and each AAR package; target/resources.ap_
manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
gen = os.path.join(target, 'generated-sources', 'r')
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
       '-S', os.path.join(base, 'src', 'main', 'res')]
for d in res_dirs:
    cmd += ['-S', d]
own = [p for p in extra.split(':') if p]
cmd += ['-I', framework, '--extra-packages', ':'.join(sorted(set(own + packages))), '-J', gen,
        '-F', os.path.join(target, 'resources.ap_')]
subprocess.run(cmd, check=True)

# 4. where Robolectric finds the app's resources and manifest
tools = os.path.join(classes, 'com', 'android', 'tools')
os.makedirs(tools, exist_ok=True)
with open(os.path.join(tools, 'test_config.properties'), 'w') as fh:
    fh.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.dev.module_file_scan\n'
             % (os.path.join(target, 'resources.ap_'), manifest))
