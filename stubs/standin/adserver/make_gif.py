#!/usr/bin/env python3
# Stand-in ad server's image maker: writes ad.gif, a tiny 2-frame animated GIF (24x12, 4 colours).
# Each frame's LZW data is a clear code before every two pixels, so all codes stay 3 bits wide.
import struct

W, H = 24, 12
PALETTE = bytes([0xc0, 0x10, 0x30, 0xff, 0xff, 0xff, 0x20, 0x20, 0x20, 0xf0, 0xc0, 0x00])


def frame_pixels(shift):
    return [(1 if (x + shift) // 4 % 2 == 0 else 3) if 3 <= y < 9 else (0 if shift == 0 else 2)
            for y in range(H) for x in range(W)]


def lzw(pixels):
    codes = []
    for i in range(0, len(pixels), 2):
        codes += [4] + pixels[i:i + 2]
    codes.append(5)
    bits, n, out = 0, 0, bytearray()
    for c in codes:
        bits |= c << n
        n += 3
        while n >= 8:
            out.append(bits & 0xff)
            bits >>= 8
            n -= 8
    if n:
        out.append(bits & 0xff)
    blocks = bytearray([2])
    for i in range(0, len(out), 255):
        chunk = out[i:i + 255]
        blocks += bytes([len(chunk)]) + chunk
    return blocks + b"\0"


gif = bytearray(b"GIF89a" + struct.pack("<HHBBB", W, H, 0x81, 0, 0) + PALETTE)
for shift in (0, 4):
    gif += b"\x21\xf9\x04\x00" + struct.pack("<H", 50) + b"\x00\x00"
    gif += b"\x2c" + struct.pack("<HHHHB", 0, 0, W, H, 0) + lzw(frame_pixels(shift))
gif += b"\x3b"
open("ad.gif", "wb").write(gif)
