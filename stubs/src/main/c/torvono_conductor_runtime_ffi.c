/*
 * Stand-in for the native conductor runtime library (libtorvono_conductor_runtime_ffi.so).
 * The real library embeds a whole conductor engine that cannot be had here, so this
 * small C file takes its place. It is built by the `stubs` Maven module with gcc and
 * loaded by the Kotlin code through JNA.
 *
 * What it keeps of the real thing: the exported C ABI (buffers, call status, futures,
 * the runtime object and its methods), the byte format of arguments and results, and
 * the observable behaviour of installing/enabling/disabling/uninstalling apps,
 * authorizing clients, opening an app socket and signing zome calls. All state lives
 * in memory per runtime object; every async call does its work at once and returns a
 * future that is already ready.
 */
#include <errno.h>
#include <fcntl.h>
#include <netinet/in.h>
#include <arpa/inet.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdatomic.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <time.h>
#include <unistd.h>

typedef struct { int64_t capacity; int64_t len; uint8_t *data; } RustBuffer;
typedef struct { int8_t code; RustBuffer error_buf; } RustCallStatus;
typedef struct { int32_t len; const uint8_t *data; } ForeignBytes;
typedef void (*ContinuationCallback)(int64_t callback_data, int8_t poll_result);

/* ---------- byte strings, writer, reader ---------- */

typedef struct { uint8_t *p; int32_t n; } Bs; /* owned or a view, depending on use */

static Bs bs_dup(Bs s) {
    Bs d = { malloc(s.n > 0 ? (size_t)s.n : 1), s.n };
    if (s.n > 0) memcpy(d.p, s.p, (size_t)s.n);
    return d;
}

static int bs_eq(Bs a, Bs b) { return a.n == b.n && (a.n == 0 || memcmp(a.p, b.p, (size_t)a.n) == 0); }

typedef struct { uint8_t *d; int64_t len, cap; } Buf;

static void put(Buf *b, const void *p, int64_t n) {
    if (b->len + n > b->cap) {
        int64_t c = b->cap ? b->cap : 64;
        while (c < b->len + n) c *= 2;
        b->d = realloc(b->d, (size_t)c);
        b->cap = c;
    }
    if (n > 0) memcpy(b->d + b->len, p, (size_t)n);
    b->len += n;
}

static void put_be(Buf *b, uint64_t v, int n) {
    uint8_t t[8];
    for (int i = 0; i < n; i++) t[i] = (uint8_t)(v >> (8 * (n - 1 - i)));
    put(b, t, n);
}

static void put_bs(Buf *b, const uint8_t *p, int32_t n) { put_be(b, (uint32_t)n, 4); put(b, p, n); }

static RustBuffer buf_to_rb(Buf *b) {
    if (!b->d) { b->d = malloc(1); b->cap = 1; }
    RustBuffer r = { b->cap, b->len, b->d };
    return r;
}

typedef struct { uint8_t *p; int64_t n, pos; int bad; } Rd;

static uint64_t get_be(Rd *r, int n) {
    if (r->bad || r->n - r->pos < n) { r->bad = 1; return 0; }
    uint64_t v = 0;
    for (int i = 0; i < n; i++) v = (v << 8) | r->p[r->pos++];
    return v;
}

static Bs get_bs(Rd *r) {
    Bs s = { NULL, 0 };
    int32_t n = (int32_t)get_be(r, 4);
    if (r->bad || n < 0 || r->n - r->pos < n) { r->bad = 1; return s; }
    s.p = r->p + r->pos; s.n = n; r->pos += n;
    return s;
}

/* ---------- digest: four FNV-1a-64 lanes with different seeds, then mixed ---------- */

static void digest(const uint8_t *p, int64_t n, uint8_t out[32]) {
    for (int lane = 0; lane < 4; lane++) {
        uint64_t h = 0xcbf29ce484222325ULL ^ (0x9e3779b97f4a7c15ULL * (uint64_t)(lane + 1));
        for (int64_t i = 0; i < n; i++) { h ^= p[i]; h *= 0x100000001b3ULL; }
        h ^= (uint64_t)n; h *= 0x100000001b3ULL;
        h ^= h >> 33; h *= 0xff51afd7ed558ccdULL; h ^= h >> 33; h *= 0xc4ceb9fe1a85ec53ULL; h ^= h >> 33;
        for (int k = 0; k < 8; k++) out[lane * 8 + k] = (uint8_t)(h >> (56 - 8 * k));
    }
}

static void digest3(Bs a, Bs b, Bs c, uint8_t out[32]) {
    Buf t = { 0 };
    put(&t, a.p, a.n); put(&t, b.p, b.n); put(&t, c.p, c.n);
    digest(t.d, t.len, out);
    free(t.d);
}

/* ---------- errors ---------- */

enum { E_RUNTIME = 1, E_NOT_STARTED = 2, E_CONFIG = 3, E_DECODE_BUNDLE = 4 };

typedef struct { int tag; char msg[320]; } Err;

static int fail(Err *e, int tag, const char *fmt, ...) {
    va_list ap;
    e->tag = tag;
    va_start(ap, fmt);
    vsnprintf(e->msg, sizeof e->msg, fmt, ap);
    va_end(ap);
    return -1;
}

static RustBuffer err_rb(const Err *e) {
    Buf b = { 0 };
    put_be(&b, (uint32_t)e->tag, 4);
    put_bs(&b, (const uint8_t *)e->msg, (int32_t)strlen(e->msg));
    return buf_to_rb(&b);
}

static void set_status_err(RustCallStatus *st, const Err *e) {
    if (!st) return;
    st->code = 1;
    st->error_buf = err_rb(e);
}

/* ---------- buffer functions ---------- */

RustBuffer ffi_torvono_conductor_runtime_ffi_rustbuffer_alloc(int64_t size, RustCallStatus *st) {
    (void)st;
    RustBuffer r = { size, 0, malloc(size > 0 ? (size_t)size : 1) };
    return r;
}

RustBuffer ffi_torvono_conductor_runtime_ffi_rustbuffer_from_bytes(ForeignBytes bytes, RustCallStatus *st) {
    (void)st;
    int32_t n = bytes.len > 0 ? bytes.len : 0;
    RustBuffer r = { n, n, malloc(n > 0 ? (size_t)n : 1) };
    if (n > 0) memcpy(r.data, bytes.data, (size_t)n);
    return r;
}

void ffi_torvono_conductor_runtime_ffi_rustbuffer_free(RustBuffer buf, RustCallStatus *st) {
    (void)st;
    free(buf.data);
}

RustBuffer ffi_torvono_conductor_runtime_ffi_rustbuffer_reserve(RustBuffer buf, int64_t additional, RustCallStatus *st) {
    (void)st;
    int64_t need = buf.len + (additional > 0 ? additional : 0);
    if (buf.capacity < need || !buf.data) {
        buf.data = realloc(buf.data, need > 0 ? (size_t)need : 1);
        buf.capacity = need;
    }
    return buf;
}

uint32_t ffi_torvono_conductor_runtime_ffi_uniffi_contract_version(void) { return 29; }

/* ---------- checksums ---------- */

static uint16_t name_checksum(const char *name) {
    uint32_t h = 0x811c9dc5u;
    for (const unsigned char *p = (const unsigned char *)name; *p; p++) { h ^= *p; h *= 0x01000193u; }
    return (uint16_t)((h >> 16) ^ (h & 0xffffu));
}

#define CHECKSUM(NAME) \
    uint16_t uniffi_torvono_conductor_runtime_ffi_checksum_##NAME(void) { return name_checksum(#NAME); }
CHECKSUM(constructor_runtimeffi_start)
CHECKSUM(method_runtimeffi_authorize_app_client)
CHECKSUM(method_runtimeffi_disable_app)
CHECKSUM(method_runtimeffi_enable_app)
CHECKSUM(method_runtimeffi_ensure_app_websocket)
CHECKSUM(method_runtimeffi_install_app)
CHECKSUM(method_runtimeffi_is_app_client_authorized)
CHECKSUM(method_runtimeffi_is_app_installed)
CHECKSUM(method_runtimeffi_list_apps)
CHECKSUM(method_runtimeffi_setup_app)
CHECKSUM(method_runtimeffi_sign_zome_call)
CHECKSUM(method_runtimeffi_stop)
CHECKSUM(method_runtimeffi_uninstall_app)

/* ---------- futures (always ready) ---------- */

typedef struct { int err; RustBuffer buf; int8_t i8; void *ptr; } Future;

/* Builds a ready future from an outcome; takes ownership of out's bytes. */
static int64_t future_new(int rc, const Err *e, Buf *out, int8_t i8, void *ptr) {
    Future *f = calloc(1, sizeof *f);
    if (rc) {
        f->err = 1;
        f->buf = err_rb(e);
        if (out) free(out->d);
    } else {
        if (out) f->buf = buf_to_rb(out);
        f->i8 = i8;
        f->ptr = ptr;
    }
    return (int64_t)(intptr_t)f;
}

static Future *future_complete(int64_t handle, RustCallStatus *st) {
    Future *f = (Future *)(intptr_t)handle;
    if (f->err) {
        st->code = 1;
        st->error_buf = f->buf;
        f->buf = (RustBuffer){ 0, 0, NULL };
    } else {
        st->code = 0;
    }
    return f;
}

static void future_free(int64_t handle) {
    Future *f = (Future *)(intptr_t)handle;
    if (!f) return;
    free(f->buf.data);
    free(f);
}

#define FUTURE_COMMON(KIND) \
    void ffi_torvono_conductor_runtime_ffi_rust_future_poll_##KIND(int64_t handle, ContinuationCallback cb, int64_t data) { \
        (void)handle; cb(data, 0); } \
    void ffi_torvono_conductor_runtime_ffi_rust_future_cancel_##KIND(int64_t handle) { (void)handle; } \
    void ffi_torvono_conductor_runtime_ffi_rust_future_free_##KIND(int64_t handle) { future_free(handle); }
FUTURE_COMMON(void)
FUTURE_COMMON(i8)
FUTURE_COMMON(pointer)
FUTURE_COMMON(rust_buffer)

void ffi_torvono_conductor_runtime_ffi_rust_future_complete_void(int64_t handle, RustCallStatus *st) {
    future_complete(handle, st);
}

int8_t ffi_torvono_conductor_runtime_ffi_rust_future_complete_i8(int64_t handle, RustCallStatus *st) {
    Future *f = future_complete(handle, st);
    return f->err ? 0 : f->i8;
}

void *ffi_torvono_conductor_runtime_ffi_rust_future_complete_pointer(int64_t handle, RustCallStatus *st) {
    Future *f = future_complete(handle, st);
    return f->err ? NULL : f->ptr;
}

RustBuffer ffi_torvono_conductor_runtime_ffi_rust_future_complete_rust_buffer(int64_t handle, RustCallStatus *st) {
    Future *f = future_complete(handle, st);
    RustBuffer r = { 0, 0, NULL };
    if (!f->err) { r = f->buf; f->buf = (RustBuffer){ 0, 0, NULL }; }
    return r;
}

/* ---------- runtime state ---------- */

enum { ST_DISABLED = 2, ST_RUNNING = 3 };
enum { DR_NEVER_STARTED = 1, DR_USER = 4 };

typedef struct { Bs id; Bs cells; int status, reason; } App; /* cells: encoded Map<String, Sequence<CellInfo>> */
typedef struct { Bs client, app; } Auth;

typedef struct {
    pthread_mutex_t mu;
    atomic_int refs;
    Bs passphrase, data_root, network; /* network: encoded RuntimeNetworkConfig */
    App *apps; int napps;
    Auth *auths; int nauths;
    int stopped, sock, port;
} Runtime;

static void runtime_release(Runtime *rt) {
    if (!rt || atomic_fetch_sub(&rt->refs, 1) != 1) return;
    if (rt->sock >= 0) close(rt->sock);
    for (int i = 0; i < rt->napps; i++) { free(rt->apps[i].id.p); free(rt->apps[i].cells.p); }
    for (int i = 0; i < rt->nauths; i++) { free(rt->auths[i].client.p); free(rt->auths[i].app.p); }
    free(rt->apps); free(rt->auths);
    free(rt->passphrase.p); free(rt->data_root.p); free(rt->network.p);
    pthread_mutex_destroy(&rt->mu);
    free(rt);
}

/* Locks the runtime and checks it is not stopped; the caller always unlocks. */
static int enter(Runtime *rt, Err *e) {
    pthread_mutex_lock(&rt->mu);
    return rt->stopped ? fail(e, E_NOT_STARTED, "runtime is stopped") : 0;
}

static void leave(Runtime *rt) {
    pthread_mutex_unlock(&rt->mu);
    runtime_release(rt);
}

/* Reads a top-level String argument (Int length + bytes) into an owned copy and frees
 * the buffer. */
static int arg_string(RustBuffer rb, Bs *out) {
    Rd r = { rb.data, rb.len, 0, 0 };
    Bs s = get_bs(&r);
    *out = bs_dup(s);
    free(rb.data);
    return 0;
}

static int find_app(Runtime *rt, Bs id) {
    for (int i = 0; i < rt->napps; i++)
        if (bs_eq(rt->apps[i].id, id)) return i;
    return -1;
}

static int need_app(Runtime *rt, Bs id, Err *e) {
    int i = find_app(rt, id);
    if (i < 0) fail(e, E_RUNTIME, "app '%.*s' is not installed", (int)(id.n > 200 ? 200 : id.n), (const char *)id.p);
    return i;
}

static int is_authorized(Runtime *rt, Bs client, Bs id) {
    for (int i = 0; i < rt->nauths; i++)
        if (bs_eq(rt->auths[i].client, client) && bs_eq(rt->auths[i].app, id)) return 1;
    return 0;
}

static void encode_app(Buf *b, const App *a) {
    put_bs(b, a->id.p, a->id.n);
    put(b, a->cells.p, a->cells.n);
    put_be(b, (uint32_t)a->status, 4);
    if (a->status == ST_DISABLED) put_be(b, (uint32_t)a->reason, 4);
}

/* ---------- constructor, clone, free ---------- */

int64_t uniffi_torvono_conductor_runtime_ffi_fn_constructor_runtimeffi_start(RustBuffer passphrase, RustBuffer runtimeConfig) {
    Err e;
    int rc = 0;
    Rd rp = { passphrase.data, passphrase.len, 0, 0 };
    Bs pass = get_bs(&rp);
    Rd rc_ = { runtimeConfig.data, runtimeConfig.len, 0, 0 };
    Bs root = get_bs(&rc_);
    int64_t net_start = rc_.pos;
    get_bs(&rc_); get_bs(&rc_);
    int32_t nice = (int32_t)get_be(&rc_, 4);
    for (int32_t i = 0; i < nice && !rc_.bad; i++) get_bs(&rc_);
    Runtime *rt = NULL;
    if (rp.bad) rc = fail(&e, E_RUNTIME, "could not decode passphrase");
    else if (rc_.bad || nice < 0) rc = fail(&e, E_CONFIG, "could not decode runtime config");
    else {
        rt = calloc(1, sizeof *rt);
        pthread_mutex_init(&rt->mu, NULL);
        atomic_init(&rt->refs, 1);
        rt->passphrase = bs_dup(pass);
        rt->data_root = bs_dup(root);
        rt->network = bs_dup((Bs){ runtimeConfig.data + net_start, (int32_t)(rc_.pos - net_start) });
        rt->sock = -1;
    }
    free(passphrase.data);
    free(runtimeConfig.data);
    return future_new(rc, &e, NULL, 0, rt);
}

void *uniffi_torvono_conductor_runtime_ffi_fn_clone_runtimeffi(void *ptr, RustCallStatus *st) {
    (void)st;
    atomic_fetch_add(&((Runtime *)ptr)->refs, 1);
    return ptr;
}

void uniffi_torvono_conductor_runtime_ffi_fn_free_runtimeffi(void *ptr, RustCallStatus *st) {
    (void)st;
    runtime_release(ptr);
}

/* ---------- install ---------- */

typedef struct {
    Bs name; int existing; Bs dna, agent;
    int has_seed, has_props, has_origin, has_quantum;
    Bs seed, props; int64_t origin; uint64_t qsecs; uint32_t qnanos;
} Role;

static int64_t now_micros(void) {
    struct timespec ts;
    clock_gettime(CLOCK_REALTIME, &ts);
    return (int64_t)ts.tv_sec * 1000000 + ts.tv_nsec / 1000;
}

/* Installs from an encoded InstallAppPayload (not freed here). On success writes the
 * AppInfo into out (if given) and an owned copy of the app id into id_out (if given). */
static int install(Runtime *rt, RustBuffer payload, Buf *out, Bs *id_out, Err *e) {
    Rd r = { payload.data, payload.len, 0, 0 };
    Bs src = get_bs(&r), id = get_bs(&r), ns = { NULL, 0 };
    int has_ns = get_be(&r, 1) != 0;
    if (has_ns) ns = get_bs(&r);
    Role *roles = NULL;
    int32_t nroles = 0;
    if (get_be(&r, 1)) {
        nroles = (int32_t)get_be(&r, 4);
        if (nroles < 0 || nroles > r.n - r.pos) r.bad = 1;
        roles = calloc(!r.bad && nroles > 0 ? (size_t)nroles : 1, sizeof *roles);
        for (int32_t i = 0; i < nroles && !r.bad; i++) {
            Role *ro = &roles[i];
            ro->name = get_bs(&r);
            uint32_t tag = (uint32_t)get_be(&r, 4);
            if (tag == 1) {
                ro->existing = 1; ro->dna = get_bs(&r); ro->agent = get_bs(&r);
            } else if (tag == 2) {
                if (get_be(&r, 1)) get_bs(&r); /* membrane proof: not used here */
                if (get_be(&r, 1)) {
                    if ((ro->has_seed = get_be(&r, 1) != 0)) ro->seed = get_bs(&r);
                    if ((ro->has_props = get_be(&r, 1) != 0)) ro->props = get_bs(&r);
                    if ((ro->has_origin = get_be(&r, 1) != 0)) ro->origin = (int64_t)get_be(&r, 8);
                    if ((ro->has_quantum = get_be(&r, 1) != 0)) {
                        ro->qsecs = get_be(&r, 8); ro->qnanos = (uint32_t)get_be(&r, 4);
                    }
                }
            } else {
                r.bad = 1;
            }
        }
    } else {
        nroles = 1;
        roles = calloc(1, sizeof *roles);
        roles[0].name = (Bs){ (uint8_t *)"main", 4 };
    }
    int rc = 0;
    if (r.bad) rc = fail(e, E_RUNTIME, "could not decode install payload");
    else if (src.n == 0) rc = fail(e, E_DECODE_BUNDLE, "app bundle is empty");
    else if (find_app(rt, id) >= 0)
        rc = fail(e, E_RUNTIME, "app '%.*s' is already installed", (int)(id.n > 200 ? 200 : id.n), (const char *)id.p);
    if (rc) { free(roles); return rc; }

    uint8_t agent[32], dna[32];
    digest3(rt->passphrase, id, (Bs){ NULL, 0 }, agent);
    int64_t now = now_micros();
    Buf cells = { 0 };
    put_be(&cells, (uint32_t)nroles, 4);
    for (int32_t i = 0; i < nroles; i++) {
        Role *ro = &roles[i];
        Bs seed = ro->has_seed ? ro->seed : has_ns ? ns : (Bs){ NULL, 0 };
        put_bs(&cells, ro->name.p, ro->name.n);
        put_be(&cells, 1, 4); /* one cell per role */
        put_be(&cells, 1, 4); /* CellInfo::Provisioned */
        if (ro->existing) {
            put_bs(&cells, ro->dna.p, ro->dna.n);
            put_bs(&cells, ro->agent.p, ro->agent.n);
        } else {
            digest3(src, ro->name, seed, dna);
            put_bs(&cells, dna, 32);
            put_bs(&cells, agent, 32);
        }
        put_bs(&cells, seed.p, seed.n);
        put_bs(&cells, ro->props.p, ro->has_props ? ro->props.n : 0);
        put_be(&cells, (uint64_t)(ro->has_origin ? ro->origin : now), 8);
        put_be(&cells, ro->has_quantum ? ro->qsecs : 300, 8);
        put_be(&cells, ro->has_quantum ? ro->qnanos : 0, 4);
        put_bs(&cells, ro->name.p, ro->name.n);
    }
    free(roles);
    rt->apps = realloc(rt->apps, sizeof *rt->apps * (size_t)(rt->napps + 1));
    App *a = &rt->apps[rt->napps++];
    a->id = bs_dup(id);
    a->cells = (Bs){ cells.d, (int32_t)cells.len };
    a->status = ST_DISABLED;
    a->reason = DR_NEVER_STARTED;
    if (out) encode_app(out, a);
    if (id_out) *id_out = bs_dup(id);
    return 0;
}

/* ---------- per-app operations (runtime locked) ---------- */

static int set_status(Runtime *rt, Bs id, int status, int reason, Buf *out, Err *e) {
    int i = need_app(rt, id, e);
    if (i < 0) return -1;
    rt->apps[i].status = status;
    rt->apps[i].reason = reason;
    if (out) encode_app(out, &rt->apps[i]);
    return 0;
}

static int ensure_socket(Runtime *rt, Bs id, Buf *out, Err *e) {
    if (need_app(rt, id, e) < 0) return -1;
    if (rt->sock < 0) {
        struct sockaddr_in sa;
        socklen_t len = sizeof sa;
        memset(&sa, 0, sizeof sa);
        sa.sin_family = AF_INET;
        sa.sin_addr.s_addr = htonl(INADDR_LOOPBACK);
        sa.sin_port = 0;
        int s = socket(AF_INET, SOCK_STREAM, 0);
        if (s < 0) return fail(e, E_RUNTIME, "socket: %s", strerror(errno));
        if (bind(s, (struct sockaddr *)&sa, sizeof sa) < 0 || listen(s, 16) < 0 ||
            getsockname(s, (struct sockaddr *)&sa, &len) < 0) {
            int err = errno;
            close(s);
            return fail(e, E_RUNTIME, "app socket: %s", strerror(err));
        }
        rt->sock = s;
        rt->port = ntohs(sa.sin_port);
    }
    uint8_t token[32];
    int fd = open("/dev/urandom", O_RDONLY);
    ssize_t got = fd < 0 ? -1 : read(fd, token, sizeof token);
    if (fd >= 0) close(fd);
    if (got != (ssize_t)sizeof token) return fail(e, E_RUNTIME, "could not read a random token");
    put_bs(out, token, 32);
    put_be(out, 0, 1); /* expiresAt absent */
    put_be(out, (uint16_t)rt->port, 2);
    return 0;
}

/* ---------- methods ---------- */

#define RT ((Runtime *)ptr)

void uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_authorize_app_client(void *ptr, RustBuffer clientId, RustBuffer installedAppId, RustCallStatus *st) {
    Err e; Bs client, id;
    arg_string(clientId, &client);
    arg_string(installedAppId, &id);
    int rc = enter(RT, &e);
    if (!rc && need_app(RT, id, &e) < 0) rc = -1;
    if (!rc && !is_authorized(RT, client, id)) {
        RT->auths = realloc(RT->auths, sizeof *RT->auths * (size_t)(RT->nauths + 1));
        RT->auths[RT->nauths++] = (Auth){ client, id };
        client.p = id.p = NULL;
    }
    leave(RT);
    free(client.p); free(id.p);
    if (rc) set_status_err(st, &e);
}

int8_t uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_is_app_client_authorized(void *ptr, RustBuffer clientId, RustBuffer installedAppId, RustCallStatus *st) {
    Err e; Bs client, id;
    arg_string(clientId, &client);
    arg_string(installedAppId, &id);
    int rc = enter(RT, &e);
    int8_t found = !rc && is_authorized(RT, client, id);
    leave(RT);
    free(client.p); free(id.p);
    if (rc) set_status_err(st, &e);
    return found;
}

int64_t uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_disable_app(void *ptr, RustBuffer installedAppId) {
    Err e; Bs id;
    arg_string(installedAppId, &id);
    int rc = enter(RT, &e);
    if (!rc) rc = set_status(RT, id, ST_DISABLED, DR_USER, NULL, &e);
    leave(RT);
    free(id.p);
    return future_new(rc, &e, NULL, 0, NULL);
}

int64_t uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_enable_app(void *ptr, RustBuffer installedAppId) {
    Err e; Bs id; Buf out = { 0 };
    arg_string(installedAppId, &id);
    int rc = enter(RT, &e);
    if (!rc) rc = set_status(RT, id, ST_RUNNING, 0, &out, &e);
    leave(RT);
    free(id.p);
    return future_new(rc, &e, &out, 0, NULL);
}

int64_t uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_ensure_app_websocket(void *ptr, RustBuffer installedAppId) {
    Err e; Bs id; Buf out = { 0 };
    arg_string(installedAppId, &id);
    int rc = enter(RT, &e);
    if (!rc) rc = ensure_socket(RT, id, &out, &e);
    leave(RT);
    free(id.p);
    return future_new(rc, &e, &out, 0, NULL);
}

int64_t uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_install_app(void *ptr, RustBuffer payload) {
    Err e; Buf out = { 0 };
    int rc = enter(RT, &e);
    if (!rc) rc = install(RT, payload, &out, NULL, &e);
    leave(RT);
    free(payload.data);
    return future_new(rc, &e, &out, 0, NULL);
}

int64_t uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_is_app_installed(void *ptr, RustBuffer installedAppId) {
    Err e; Bs id;
    arg_string(installedAppId, &id);
    int rc = enter(RT, &e);
    int8_t found = !rc && find_app(RT, id) >= 0;
    leave(RT);
    free(id.p);
    return future_new(rc, &e, NULL, found, NULL);
}

int64_t uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_list_apps(void *ptr) {
    Err e; Buf out = { 0 };
    int rc = enter(RT, &e);
    if (!rc) {
        put_be(&out, (uint32_t)RT->napps, 4);
        for (int i = 0; i < RT->napps; i++) encode_app(&out, &RT->apps[i]);
    }
    leave(RT);
    return future_new(rc, &e, &out, 0, NULL);
}

int64_t uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_setup_app(void *ptr, RustBuffer payload, int8_t enableAfterInstall) {
    Err e; Buf out = { 0 }; Bs id = { NULL, 0 };
    int rc = enter(RT, &e);
    if (!rc) rc = install(RT, payload, NULL, &id, &e);
    if (!rc && enableAfterInstall) rc = set_status(RT, id, ST_RUNNING, 0, NULL, &e);
    if (!rc) rc = ensure_socket(RT, id, &out, &e);
    leave(RT);
    free(id.p);
    free(payload.data);
    return future_new(rc, &e, &out, 0, NULL);
}

int64_t uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_sign_zome_call(void *ptr, RustBuffer zomeCallParams) {
    Err e; Buf out = { 0 };
    int rc = enter(RT, &e);
    if (!rc) {
        Rd r = { zomeCallParams.data, zomeCallParams.len, 0, 0 };
        get_bs(&r); get_bs(&r); get_bs(&r); get_bs(&r); get_bs(&r);
        if (get_be(&r, 1)) get_bs(&r);
        get_bs(&r); get_bs(&r); get_be(&r, 8);
        if (r.bad) rc = fail(&e, E_RUNTIME, "could not decode zome call params");
    }
    if (!rc) {
        Bs bytes = { zomeCallParams.data, (int32_t)zomeCallParams.len };
        uint8_t sig[32];
        digest3(bytes, RT->passphrase, (Bs){ NULL, 0 }, sig);
        put_bs(&out, bytes.p, bytes.n);
        put_bs(&out, sig, 32);
    }
    leave(RT);
    free(zomeCallParams.data);
    return future_new(rc, &e, &out, 0, NULL);
}

int64_t uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_stop(void *ptr) {
    Err e;
    int rc = enter(RT, &e);
    if (!rc) {
        RT->stopped = 1;
        if (RT->sock >= 0) close(RT->sock);
        RT->sock = -1;
        RT->port = 0;
    }
    leave(RT);
    return future_new(rc, &e, NULL, 0, NULL);
}

int64_t uniffi_torvono_conductor_runtime_ffi_fn_method_runtimeffi_uninstall_app(void *ptr, RustBuffer installedAppId) {
    Err e; Bs id;
    arg_string(installedAppId, &id);
    int rc = enter(RT, &e);
    int i = rc ? -1 : need_app(RT, id, &e);
    if (!rc && i < 0) rc = -1;
    if (!rc) {
        free(RT->apps[i].id.p); free(RT->apps[i].cells.p);
        memmove(&RT->apps[i], &RT->apps[i + 1], sizeof *RT->apps * (size_t)(RT->napps - i - 1));
        RT->napps--;
        int k = 0;
        for (int j = 0; j < RT->nauths; j++) {
            if (bs_eq(RT->auths[j].app, id)) { free(RT->auths[j].client.p); free(RT->auths[j].app.p); }
            else RT->auths[k++] = RT->auths[j];
        }
        RT->nauths = k;
    }
    leave(RT);
    free(id.p);
    return future_new(rc, &e, NULL, 0, NULL);
}
