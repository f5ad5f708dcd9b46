"""Rewrites an AAR's res/ folder (a copy under target/) into what Debian's aapt (aapt1) links."""
import os
import re
import sys

ID_ITEM = re.compile(r'<id name="([^"]*)"\s*/>')
STYLEABLE = re.compile(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', re.S)
FRAMEWORK_FORMAT = re.compile(r'<attr format="[^"]*" name="(android:[^"]+)"')
ATTR = re.compile(r'<attr name="([^"]+)"[^>]*?(/>|>.*?</attr>)', re.S)


def dedupe_attrs(match):
    seen = set()

    def keep_first(attr):
        if attr.group(1) in seen:
            return ''
        seen.add(attr.group(1))
        return attr.group(0)

    body = FRAMEWORK_FORMAT.sub(r'<attr name="\1"', match.group(2))
    return match.group(1) + ATTR.sub(keep_first, body) + match.group(3)


for root, _, files in os.walk(sys.argv[1]):
    folder = os.path.basename(root)
    for name in files:
        if not name.endswith('.xml'):
            continue
        path = os.path.join(root, name)
        with open(path, encoding='utf-8') as f:
            text = f.read()
        new = text
        if folder.startswith('values'):
            new = STYLEABLE.sub(dedupe_attrs, ID_ITEM.sub(r'<item type="id" name="\1"/>', new))
        else:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(new)
