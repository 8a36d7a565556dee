"""Jetifies a jar for AndroidX, as the Android Gradle build does: arouter-compiler 1.5.2 names the
support library's Fragment, which it looks up and fails on in an AndroidX build; arouter-api 1.5.2
names that Fragment and ActivityCompat when it navigates."""
import sys, zipfile, struct
MAP = {b"android.support.v4.app.Fragment": b"androidx.fragment.app.Fragment",
       b"android/support/v4/app/Fragment": b"androidx/fragment/app/Fragment",
       b"android/support/v4/app/ActivityCompat": b"androidx/core/app/ActivityCompat"}
def patch(b):
    out = bytearray(b[:10]); n = struct.unpack('>H', b[8:10])[0]; i = 10; k = 1
    while k < n:
        t = b[i]
        if t == 1:
            l = struct.unpack('>H', b[i+1:i+3])[0]; s = b[i+3:i+3+l]
            s = MAP.get(s, s)
            out += bytes([1]) + struct.pack('>H', len(s)) + s; i += 3 + l
        else:
            size = {3:4,4:4,5:8,6:8,7:2,8:2,16:2,19:2,20:2,9:4,10:4,11:4,12:4,17:4,18:4,15:3}[t]
            out += b[i:i+1+size]; i += 1 + size
            if t in (5, 6): k += 1
        k += 1
    return bytes(out + b[i:])
src, dst = sys.argv[1], sys.argv[2]
with zipfile.ZipFile(src) as zi, zipfile.ZipFile(dst, 'w', zipfile.ZIP_DEFLATED) as zo:
    for e in zi.infolist():
        d = zi.read(e.filename)
        if e.filename.endswith('.class') and any(k in d for k in MAP): d = patch(d)
        zo.writestr(e, d)
