#!/usr/bin/env python3
"""Inlines Material's <macro> resources (aapt2 2.19 can't read them): each @macro/NAME becomes its value."""
import glob, re, sys
MAC = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
for res in sys.argv[1:]:
    macros = {}
    for f in glob.glob(res + '/values*/*.xml'):
        s = open(f).read()
        if '<macro' in s:
            macros.update({m.group(1): m.group(2).strip() for m in MAC.finditer(s)})
            open(f, 'w').write(MAC.sub('', s))
    def val(n, d=0):
        m = re.fullmatch(r'@macro/(\S+)', macros[n])
        return val(m.group(1), d + 1) if m and d < 20 else macros[n]
    for f in glob.glob(res + '/**/*.xml', recursive=True):
        s = open(f).read()
        if '@macro/' in s:
            open(f, 'w').write(re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: val(m.group(1)), s))
