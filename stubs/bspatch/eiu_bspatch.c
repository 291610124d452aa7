/*
 * Stand-in for the native library "eiu-bspatch" behind
 * ren.yale.android.intremetalupdate.EasyIncrementalUpdate: applies a bsdiff "BSDIFF40" patch.
 *
 * Patch layout: a 32-byte header ("BSDIFF40", then three 8-byte numbers: the compressed length
 * of the control block, the compressed length of the diff block, the size of the new file),
 * followed by three bzip2 streams: control, diff, extra (the extra block runs to the end).
 * Numbers are 8 bytes little-endian magnitude with the sign in the top bit of the last byte.
 * The control block is a list of triples (add, copy, seek): take `add` bytes from the diff block,
 * each added to the old file's byte at the same position (old bytes outside the file count as 0);
 * then take `copy` bytes from the extra block as they are; then move the old position by `seek`.
 *
 * JNI: static native boolean patch(String apkSourceDir, String patchFilePath, String targetFilePath)
 */
#include <jni.h>
#include <bzlib.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* Reads the whole file into a new buffer; returns 0 on success. */
static int read_file(const char *path, unsigned char **data, int64_t *size)
{
    FILE *f = fopen(path, "rb");
    long n;
    if (f == NULL) return -1;
    if (fseek(f, 0, SEEK_END) != 0 || (n = ftell(f)) < 0 || fseek(f, 0, SEEK_SET) != 0) {
        fclose(f);
        return -1;
    }
    *data = malloc(n > 0 ? (size_t) n : 1);
    if (*data == NULL || fread(*data, 1, (size_t) n, f) != (size_t) n) {
        free(*data);
        fclose(f);
        return -1;
    }
    fclose(f);
    *size = n;
    return 0;
}

/* Decodes a patch number: little-endian magnitude, sign in bit 63. */
static int64_t get_number(const unsigned char *p)
{
    uint64_t v = (uint64_t) (p[7] & 0x7f) << 56;
    int i;
    for (i = 0; i < 7; i++) v |= (uint64_t) p[i] << (8 * i);
    return (p[7] & 0x80) ? -(int64_t) v : (int64_t) v;
}

/* A bzip2 stream over an in-memory block. */
struct block {
    bz_stream bz;
    int ended;
};

static int block_open(struct block *b, unsigned char *data, int64_t len)
{
    memset(b, 0, sizeof *b);
    if (BZ2_bzDecompressInit(&b->bz, 0, 0) != BZ_OK) return -1;
    b->bz.next_in = (char *) data;
    b->bz.avail_in = (unsigned int) len;
    return 0;
}

/* Fills exactly n bytes from the block; returns 0 on success. */
static int block_take(struct block *b, unsigned char *out, int64_t n)
{
    while (n > 0) {
        unsigned int chunk = n > 0x40000000 ? 0x40000000 : (unsigned int) n, got;
        int rc;
        if (b->ended) return -1;
        b->bz.next_out = (char *) out;
        b->bz.avail_out = chunk;
        rc = BZ2_bzDecompress(&b->bz);
        if (rc == BZ_STREAM_END) b->ended = 1;
        else if (rc != BZ_OK) return -1;
        got = chunk - b->bz.avail_out;
        if (got == 0 && b->bz.avail_in == 0) return -1; /* block ran out */
        out += got;
        n -= got;
    }
    return 0;
}

static int apply_patch(const char *old_path, const char *patch_path, const char *new_path)
{
    unsigned char *old = NULL, *patch = NULL, *out = NULL;
    int64_t old_size, patch_size, ctrl_len, diff_len, new_size, new_pos = 0, old_pos = 0, i;
    struct block ctrl, diff, extra;
    int opened = 0, result = -1;
    FILE *f;

    if (read_file(patch_path, &patch, &patch_size) != 0) goto done;
    if (patch_size < 32 || memcmp(patch, "BSDIFF40", 8) != 0) goto done;
    ctrl_len = get_number(patch + 8);
    diff_len = get_number(patch + 16);
    new_size = get_number(patch + 24);
    if (ctrl_len < 0 || diff_len < 0 || new_size < 0 || ctrl_len > patch_size - 32 ||
        diff_len > patch_size - 32 - ctrl_len)
        goto done;
    if (read_file(old_path, &old, &old_size) != 0) goto done;
    out = malloc(new_size > 0 ? (size_t) new_size : 1);
    if (out == NULL) goto done;

    if (block_open(&ctrl, patch + 32, ctrl_len) != 0) goto done;
    opened = 1;
    if (block_open(&diff, patch + 32 + ctrl_len, diff_len) != 0) goto done;
    opened = 2;
    if (block_open(&extra, patch + 32 + ctrl_len + diff_len, patch_size - 32 - ctrl_len - diff_len) != 0)
        goto done;
    opened = 3;

    while (new_pos < new_size) {
        unsigned char triple[24];
        int64_t add, copy, seek;
        if (block_take(&ctrl, triple, 24) != 0) goto done;
        add = get_number(triple);
        copy = get_number(triple + 8);
        seek = get_number(triple + 16);
        if (add < 0 || copy < 0 || add > new_size - new_pos) goto done;
        if (block_take(&diff, out + new_pos, add) != 0) goto done;
        for (i = 0; i < add; i++) {
            int64_t o = old_pos + i;
            if (o >= 0 && o < old_size) out[new_pos + i] = (unsigned char) (out[new_pos + i] + old[o]);
        }
        new_pos += add;
        old_pos += add;
        if (copy > new_size - new_pos) goto done;
        if (block_take(&extra, out + new_pos, copy) != 0) goto done;
        new_pos += copy;
        old_pos += seek;
    }

    f = fopen(new_path, "wb");
    if (f == NULL) goto done;
    if (fwrite(out, 1, (size_t) new_size, f) != (size_t) new_size) {
        fclose(f);
        goto done;
    }
    if (fclose(f) != 0) goto done;
    result = 0;

done:
    if (opened >= 3) BZ2_bzDecompressEnd(&extra.bz);
    if (opened >= 2) BZ2_bzDecompressEnd(&diff.bz);
    if (opened >= 1) BZ2_bzDecompressEnd(&ctrl.bz);
    free(out);
    free(old);
    free(patch);
    return result;
}

JNIEXPORT jboolean JNICALL
Java_ren_yale_android_intremetalupdate_EasyIncrementalUpdate_patch(JNIEnv *env, jclass cls,
        jstring old_path, jstring patch_path, jstring new_path)
{
    const char *o, *p, *n;
    int rc = -1;
    (void) cls;
    if (old_path == NULL || patch_path == NULL || new_path == NULL) return JNI_FALSE;
    o = (*env)->GetStringUTFChars(env, old_path, NULL);
    p = (*env)->GetStringUTFChars(env, patch_path, NULL);
    n = (*env)->GetStringUTFChars(env, new_path, NULL);
    if (o != NULL && p != NULL && n != NULL) rc = apply_patch(o, p, n);
    if (n != NULL) (*env)->ReleaseStringUTFChars(env, new_path, n);
    if (p != NULL) (*env)->ReleaseStringUTFChars(env, patch_path, p);
    if (o != NULL) (*env)->ReleaseStringUTFChars(env, old_path, o);
    return rc == 0 ? JNI_TRUE : JNI_FALSE;
}
