#!/usr/bin/env python3
"""Point classes built against the old support library at androidx, as Android's Jetifier does for an app:
rewrites the class names in each class file's constant pool.  usage: jetify.py <class files or folders>"""
import os
import struct
import sys

MAP = [
    ("android/support/v7/app/", "androidx/appcompat/app/"),
    ("android/support/v4/app/", "androidx/fragment/app/"),
    ("android/support/annotation/", "androidx/annotation/"),
]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(path):
    data = open(path, "rb").read()
    count = struct.unpack(">H", data[8:10])[0]
    out, at, i = [data[:10]], 10, 1
    while i < count:
        tag = data[at]
        if tag == 1:
            length = struct.unpack(">H", data[at + 1:at + 3])[0]
            text = data[at + 3:at + 3 + length].decode("utf-8", "surrogateescape")
            for old, new in MAP:
                text = text.replace(old, new)
            raw = text.encode("utf-8", "surrogateescape")
            out.append(bytes([1]) + struct.pack(">H", len(raw)) + raw)
            at += 3 + length
        else:
            size = SIZES[tag]
            out.append(data[at:at + 1 + size])
            at += 1 + size
            if tag in (5, 6):
                i += 1
        i += 1
    out.append(data[at:])
    open(path, "wb").write(b"".join(out))


for arg in sys.argv[1:]:
    files = [arg] if os.path.isfile(arg) else [os.path.join(d, f) for d, _, fs in os.walk(arg) for f in fs]
    for f in files:
        if f.endswith(".class"):
            jetify(f)
