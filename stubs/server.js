// Stand-in for the campus backend (REST under /api/v3/... and the socket.io server for SOS
// events) and for Pushy's device registration service, for running the app on this machine.
// It is not the real service: state lives in memory, seeded from data.json.
//
//   node server.js            (env: PORT=8080, DATA_FILE=./data.json, JWT_SECRET, JWT_TTL_SECONDS,
//                              TLS_CERT + TLS_KEY (+ HTTPS_PORT=8443) to also serve over HTTPS)
//
// Campus-side tools (no auth; the server only listens on 127.0.0.1):
//   POST /stub/sos/<sos_id>/complete   ends an SOS alert: status "Completed", and the socket room
//                                      sos.<sos_id> gets `alert.sos.completed` {sos_id}
//   GET  /stub/state                   the in-memory state as JSON (no passwords, OTPs or secrets)
//
// Pushy stand-in: every route is under /pushy, so the app's Pushy API endpoint setting is
// <base>/pushy. The SDK (1.0.68) casts its connection to HttpsURLConnection, so from the app the
// base must be the HTTPS listener, https://127.0.0.1:HTTPS_PORT/pushy, with the certificate
// trusted; http://127.0.0.1:PORT/pushy serves the same routes for curl. Routes (JSON bodies):
//   POST /pushy/register       {sdk, platform, app|appId, androidId} -> {token, auth}
//   POST /pushy/devices/auth   {sdk, token, auth, androidId}         -> {success} or {success:false, error}
// Push delivery and MQTT are not rebuilt.
'use strict';
const http = require('http');
const https = require('https');
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');
const { Server } = require('socket.io');

const PORT = parseInt(process.env.PORT || '8080', 10);
const HOST = '127.0.0.1';
const DATA_FILE = process.env.DATA_FILE || path.join(__dirname, 'data.json');
const JWT_SECRET = process.env.JWT_SECRET || 'campus-stand-in-secret';
const JWT_TTL = parseInt(process.env.JWT_TTL_SECONDS || String(30 * 24 * 3600), 10);

// ---- state -------------------------------------------------------------------------------
const seed = JSON.parse(fs.readFileSync(DATA_FILE, 'utf8'));
const normCc = (cc) => String(cc || '').trim().replace(/^\+/, '');
const normNo = (no) => String(no || '').replace(/\s+/g, '');
function hashPassword(pw) {
  const salt = crypto.randomBytes(16).toString('hex');
  return salt + ':' + crypto.scryptSync(String(pw), salt, 32).toString('hex');
}
function checkPassword(pw, stored) {
  if (!stored) return false;
  const [salt, hash] = stored.split(':');
  const got = crypto.scryptSync(String(pw), salt, 32);
  return crypto.timingSafeEqual(got, Buffer.from(hash, 'hex'));
}
const members = new Map(); // id -> member
for (const m of seed.members || []) {
  members.set(Number(m.id), {
    id: Number(m.id), country_code: normCc(m.country_code), contact_number: normNo(m.contact_number),
    first_name: m.first_name, last_name: m.last_name, sos_enabled: m.sos_enabled === true,
    password: m.password == null ? null : hashPassword(m.password), otp: null, pushy_id: null,
  });
}
const visitorCodes = []; // {code, member_id, first_name, last_name, reason, country_code, contact_number, created, expiry}
const alerts = new Map(); // sos_id -> alert
const pushyDevices = new Map(); // token -> device
let nextSosId = 1;

const findMember = (cc, no) =>
  [...members.values()].find((m) => m.country_code === normCc(cc) && m.contact_number === normNo(no));
const memberJson = (m) => ({ id: m.id, first_name: m.first_name, last_name: m.last_name, contact_number: m.contact_number });
const pad = (n) => String(n).padStart(2, '0');
const fmtDate = (d) =>
  `${d.getFullYear()}-${pad(d.getMonth() + 1)}-${pad(d.getDate())} ${pad(d.getHours())}:${pad(d.getMinutes())}:${pad(d.getSeconds())}`;
const sixDigits = () => String(crypto.randomInt(0, 1000000)).padStart(6, '0');

// ---- JWT (HS256) ---------------------------------------------------------------------------
const b64url = (buf) => Buffer.from(buf).toString('base64url');
const sign = (data) => crypto.createHmac('sha256', JWT_SECRET).update(data).digest('base64url');
function issueJwt(member) {
  const now = Math.floor(Date.now() / 1000);
  const head = b64url(JSON.stringify({ alg: 'HS256', typ: 'JWT' }));
  const body = b64url(JSON.stringify({ sub: String(member.id), iat: now, exp: now + JWT_TTL, jti: crypto.randomBytes(8).toString('hex') }));
  return `${head}.${body}.${sign(`${head}.${body}`)}`;
}
// Returns the member the token acts for, or null (bad form, bad signature, expired, unknown member).
function memberFromJwt(token) {
  const parts = String(token || '').replace(/^Bearer\s+/i, '').trim().split('.');
  if (parts.length !== 3) return null;
  const expected = Buffer.from(sign(`${parts[0]}.${parts[1]}`));
  const given = Buffer.from(parts[2]);
  if (expected.length !== given.length || !crypto.timingSafeEqual(expected, given)) return null;
  try {
    const head = JSON.parse(Buffer.from(parts[0], 'base64url').toString('utf8'));
    const claims = JSON.parse(Buffer.from(parts[1], 'base64url').toString('utf8'));
    if (head.alg !== 'HS256' || typeof claims.exp !== 'number' || claims.exp * 1000 <= Date.now()) return null;
    return members.get(Number(claims.sub)) || null;
  } catch (e) {
    return null;
  }
}

// ---- HTTP helpers --------------------------------------------------------------------------
function send(res, status, obj, type = 'application/json') {
  const body = type === 'application/json' ? JSON.stringify(obj) : String(obj);
  res.writeHead(status, { 'Content-Type': `${type}; charset=utf-8`, 'Content-Length': Buffer.byteLength(body) });
  res.end(body);
}
const ok = (res, obj) => send(res, 200, obj);
const fail = (res, msg, extra = {}) => send(res, 200, { success: false, msg, ...extra, error_msg: msg });
function readBody(req) {
  return new Promise((resolve, reject) => {
    let raw = '';
    req.setEncoding('utf8');
    req.on('data', (c) => { raw += c; if (raw.length > 1e6) req.destroy(); });
    req.on('end', () => {
      if (!raw) return resolve({});
      try {
        if (/json/i.test(req.headers['content-type'] || '')) return resolve(JSON.parse(raw));
        return resolve(Object.fromEntries(new URLSearchParams(raw)));
      } catch (e) { reject(e); }
    });
    req.on('error', reject);
  });
}
const isLoopback = (req) => /^(127\.|::1$|::ffff:127\.)/.test(req.socket.remoteAddress || '');
const codeStatus = (v) => (v.expiry.getTime() <= Date.now() ? 'Expired' : 'Active');

// ---- routes --------------------------------------------------------------------------------
// Each route: [method, regex on the path, needs a member token, handler(req, res, ctx)].
const routes = [
  ['POST', /^\/api\/v3\/campus-member\/send-sms$/, false, (req, res, { body }) => {
    const m = findMember(body.country_code, body.contact_number);
    if (!m) return fail(res, 'Cellphone number not registered');
    m.otp = sixDigits();
    console.log(`[sms] to +${m.country_code} ${m.contact_number}: ${m.otp}`);
    ok(res, { success: true, msg: `Your verification code is ${m.otp}`, error_msg: null });
  }],
  ['POST', /^\/api\/v3\/campus-member\/activate$/, false, (req, res, { body }) => {
    const m = findMember(body.country_code, body.contact_number);
    if (!m) return fail(res, 'Cellphone number not registered', { jwt: '', member: null });
    if (!body.password) return fail(res, 'Password is required', { jwt: '', member: null });
    m.password = hashPassword(body.password);
    m.otp = null;
    ok(res, {
      success: true, msg: 'Account activated', jwt: issueJwt(m), sos_frequency: String(seed.sos_frequency),
      site_logo: seed.site_logo, member: memberJson(m), error_msg: null,
    });
  }],
  ['POST', /^\/api\/v3\/campus-member\/update-password$/, false, (req, res, { body }) => {
    const m = findMember(body.country_code, body.contact_number);
    if (!m) return fail(res, 'Cellphone number not registered');
    if (!body.password) return fail(res, 'Password is required');
    m.password = hashPassword(body.password);
    ok(res, { success: true, msg: 'Password updated', error_msg: null });
  }],
  ['POST', /^\/api\/v3\/campus-member\/auth$/, false, (req, res, { body }) => {
    const m = findMember(body.country_code, body.contact_number);
    if (!m || !m.password || !checkPassword(body.password || '', m.password)) {
      return fail(res, 'Invalid cellphone number or password', { data: null });
    }
    ok(res, {
      success: true, msg: 'Login successful',
      data: { jwt: issueJwt(m), member: memberJson(m), sos_frequency: String(seed.sos_frequency), site_logo: seed.site_logo, error_msg: null },
      error_msg: null,
    });
  }],
  ['POST', /^\/api\/v3\/campus-member$/, true, (req, res, { body, member }) => {
    if (!body.pushy_id) return fail(res, 'pushy_id is required');
    member.pushy_id = String(body.pushy_id);
    ok(res, { success: true, msg: 'Push token saved', error_msg: null });
  }],
  ['GET', /^\/api\/v3\/estate-config$/, true, (req, res, { member }) => {
    ok(res, { success: true, msg: 'Campus configuration', sos_enabled: member.sos_enabled, error_msg: null });
  }],
  ['GET', /^\/api\/v3\/campus-visitor-reason$/, true, (req, res) => {
    ok(res, {
      success: true, msg: 'Visitor reasons',
      data: { campus_visitor_reason: (seed.visitor_reasons || []).map((reason) => ({ reason })) }, error_msg: null,
    });
  }],
  ['POST', /^\/api\/v3\/campus-visitor-request$/, true, (req, res, { body, member, base }) => {
    const first = String(body.visitor_first_name || '').trim();
    const last = String(body.visitor_last_name || '').trim();
    // The app's model wants site_name, qr and data present even on failure.
    const empty = { site_name: seed.site_name, qr: '', data: { code: '', first_name: '', last_name: '', expiry_date: '', created_date: '' } };
    if (!first) return fail(res, 'Visitor first name is required', empty);
    if (!(seed.visitor_reasons || []).includes(body.reason)) return fail(res, 'Unknown visit reason', empty);
    let code;
    do { code = sixDigits(); } while (visitorCodes.some((v) => v.code === code && codeStatus(v) === 'Active'));
    const created = new Date();
    created.setMilliseconds(0);
    const v = {
      code, member_id: member.id, first_name: first, last_name: last, reason: body.reason,
      country_code: normCc(body.country_code), contact_number: normNo(body.contact_number),
      created, expiry: new Date(created.getTime() + 24 * 3600 * 1000),
    };
    visitorCodes.push(v);
    ok(res, {
      success: true, msg: 'Visitor code created', site_name: seed.site_name, qr: `${base}/qr/${code}`,
      data: { code, first_name: first, last_name: last, expiry_date: fmtDate(v.expiry), created_date: fmtDate(v.created) },
      error_msg: null,
    });
  }],
  ['GET', /^\/api\/v3\/campus-visitor-request$/, true, (req, res, { query, member }) => {
    if (query.get('task') !== 'get_requests') return fail(res, 'Unknown task', { data: [] });
    const data = visitorCodes
      .filter((v) => v.member_id === member.id)
      .sort((a, b) => b.created - a.created)
      .map((v) => ({
        code: v.code, created_date: fmtDate(v.created), first_name: v.first_name, last_name: v.last_name,
        full_name: `${v.first_name} ${v.last_name}`.trim(), status: codeStatus(v), visit_reason: v.reason,
        contact_number: v.contact_number, expiry_date: fmtDate(v.expiry),
      }));
    ok(res, { success: true, msg: `${data.length} visitor code(s)`, data, error_msg: null });
  }],
  ['DELETE', /^\/api\/v3\/campus-member-delete$/, true, (req, res, { member }) => {
    members.delete(member.id);
    for (const s of io.sockets.sockets.values()) if (s.data.memberId === member.id) s.disconnect(true);
    ok(res, { msg: 'Account deleted', success: true, error_msg: null });
  }],
  ['POST', /^\/api\/v3\/campus-member-sos$/, true, (req, res, { body, member }) => {
    const noSos = { data: { sos_id: '' } }; // the app's model wants data present even on failure
    if (!member.sos_enabled) return fail(res, 'SOS is not enabled for this member', noSos);
    const lat = parseFloat(body.gps_lat);
    const lng = parseFloat(body.gps_long);
    if (!Number.isFinite(lat) || !Number.isFinite(lng)) return fail(res, 'Invalid GPS position', noSos);
    const sos_id = String(nextSosId++);
    alerts.set(sos_id, {
      sos_id, member_id: member.id, status: 'Open', gps_lat: lat, gps_long: lng,
      source: String(body.source || ''), created_date: fmtDate(new Date()), completed_date: null, locations: [],
    });
    console.log(`[sos] ${sos_id} opened by member ${member.id} at ${lat},${lng}`);
    ok(res, { success: true, msg: 'SOS alert sent', data: { sos_id }, error_msg: null });
  }],
  ['GET', /^\/api\/v3\/campus-member-sos$/, true, (req, res, { query, member }) => {
    if (query.get('task') !== 'get_sos_alert') return fail(res, 'Unknown task', { data: null });
    const a = alerts.get(String(query.get('sos_id')));
    if (!a || a.member_id !== member.id) return fail(res, 'SOS alert not found', { data: null });
    ok(res, { success: true, msg: `SOS alert ${a.status}`, data: { status: a.status }, error_msg: null });
  }],
  ['GET', /^\/static\/js\/apps\.json$/, false, (req, res) => ok(res, seed.app_versions || {})],
  ['GET', /^\/qr\/(\d+)$/, false, (req, res, { match }) => {
    const v = visitorCodes.find((c) => c.code === match[1]);
    if (!v) return send(res, 404, { success: false, msg: 'Unknown code', error_msg: 'Unknown code' });
    send(res, 200, `${seed.site_name}\nVisitor code: ${v.code}\nValid until: ${fmtDate(v.expiry)}\n`, 'text/plain');
  }],
  ['POST', /^\/stub\/sos\/([^/]+)\/complete$/, false, (req, res, { match }) => {
    if (!isLoopback(req)) return send(res, 403, { success: false, msg: 'Loopback only', error_msg: 'Loopback only' });
    const a = alerts.get(decodeURIComponent(match[1]));
    if (!a) return send(res, 404, { success: false, msg: 'SOS alert not found', error_msg: 'SOS alert not found' });
    a.status = 'Completed';
    a.completed_date = fmtDate(new Date());
    io.to(`sos.${a.sos_id}`).emit('alert.sos.completed', { sos_id: a.sos_id });
    ok(res, { success: true, msg: 'SOS alert completed', data: { sos_id: a.sos_id, status: a.status }, error_msg: null });
  }],
  ['GET', /^\/stub\/state$/, false, (req, res) => {
    if (!isLoopback(req)) return send(res, 403, { success: false, msg: 'Loopback only', error_msg: 'Loopback only' });
    ok(res, {
      members: [...members.values()].map(({ password, otp, ...m }) => ({ ...m, activated: !!password })),
      visitor_codes: visitorCodes.map((v) => ({ ...v, created: fmtDate(v.created), expiry: fmtDate(v.expiry), status: codeStatus(v) })),
      sos_alerts: [...alerts.values()],
      pushy_devices: [...pushyDevices.values()].map(({ auth, ...d }) => d),
    });
  }],
  // ---- Pushy stand-in (JSON bodies; the SDK reads token/auth/error and success/error) ----
  ['POST', /^\/pushy\/register$/, false, (req, res, { body }) => {
    if (!body.app && !body.appId) return send(res, 400, { error: 'Please provide the app package name or app ID.' });
    const device = {
      token: crypto.randomBytes(11).toString('hex'), auth: crypto.randomBytes(32).toString('hex'),
      app: body.app || null, appId: body.appId || null, platform: body.platform || null,
      androidId: body.androidId || null, sdk: body.sdk || null, registered: fmtDate(new Date()),
    };
    pushyDevices.set(device.token, device);
    console.log(`[pushy] registered device ${device.token} for ${device.app || device.appId}`);
    ok(res, { token: device.token, auth: device.auth });
  }],
  ['POST', /^\/pushy\/devices\/auth$/, false, (req, res, { body }) => {
    const d = pushyDevices.get(String(body.token || ''));
    if (!d || d.auth !== body.auth) return send(res, 401, { success: false, error: 'The provided device credentials are invalid.' });
    if (body.androidId) d.androidId = body.androidId;
    ok(res, { success: true });
  }],
];

async function handle(req, res) {
  const url = new URL(req.url, 'http://stub');
  try {
    for (const [method, re, needsAuth, fn] of routes) {
      const match = url.pathname.match(re);
      if (!match || req.method !== method) continue;
      const ctx = { match, query: url.searchParams, base: `http://${HOST}:${PORT}` };
      if (needsAuth) {
        ctx.member = memberFromJwt(req.headers.authorization);
        if (!ctx.member) return send(res, 401, { success: false, msg: 'Unauthorized', error_msg: 'Invalid or expired token' });
      }
      ctx.body = method === 'POST' ? await readBody(req) : {};
      return fn(req, res, ctx);
    }
    send(res, 404, { success: false, msg: 'Not found', error_msg: `No route for ${req.method} ${url.pathname}` });
  } catch (e) {
    console.error(e);
    send(res, 400, { success: false, msg: 'Bad request', error_msg: String(e.message || e) });
  }
}

// ---- servers -------------------------------------------------------------------------------
const server = http.createServer(handle);
const io = new Server(server); // default path /socket.io/

const parsePayload = (p) => {
  if (typeof p === 'string') { try { return JSON.parse(p); } catch (e) { return {}; } }
  return p && typeof p === 'object' ? p : {};
};
io.use((socket, next) => {
  const member = memberFromJwt((socket.handshake.auth || {}).token);
  if (!member) return next(new Error('unauthorized'));
  socket.data.memberId = member.id;
  next();
});
io.on('connection', (socket) => {
  const ownAlert = (p) => {
    const a = alerts.get(String(p.sos_id ?? p.sosId ?? ''));
    return a && a.member_id === socket.data.memberId && members.has(socket.data.memberId) ? a : null;
  };
  const reply = (args, obj) => { if (typeof args[args.length - 1] === 'function') args[args.length - 1](obj); };
  socket.on('alert.sos.room.join', (raw, ...rest) => {
    const a = ownAlert(parsePayload(raw));
    if (!a) return reply(rest, { success: false, error_msg: 'SOS alert not found' });
    socket.join(`sos.${a.sos_id}`);
    reply(rest, { success: true, room: `sos.${a.sos_id}` });
  });
  socket.on('alert.sos.location', (raw, ...rest) => {
    const p = parsePayload(raw);
    const a = ownAlert(p);
    const lat = parseFloat(p.gps_lat ?? p.gpsLat);
    const lng = parseFloat(p.gps_long ?? p.gpsLong);
    if (!a || !Number.isFinite(lat) || !Number.isFinite(lng)) return reply(rest, { success: false, error_msg: 'Rejected' });
    const point = { gps_lat: lat, gps_long: lng, timestamp: String(p.timestamp || fmtDate(new Date())), received_date: fmtDate(new Date()) };
    a.locations.push(point);
    a.gps_lat = lat;
    a.gps_long = lng;
    socket.to(`sos.${a.sos_id}`).emit('alert.sos.location', { sos_id: a.sos_id, ...point });
    reply(rest, { success: true, points: a.locations.length });
  });
});

server.listen(PORT, HOST, () => console.log(`campus stand-in listening on http://${HOST}:${PORT} (data: ${DATA_FILE})`));
if (process.env.TLS_CERT && process.env.TLS_KEY) {
  const httpsPort = parseInt(process.env.HTTPS_PORT || '8443', 10);
  https
    .createServer({ cert: fs.readFileSync(process.env.TLS_CERT), key: fs.readFileSync(process.env.TLS_KEY) }, handle)
    .listen(httpsPort, HOST, () => console.log(`same REST/Pushy routes on https://${HOST}:${httpsPort}`));
}
