#!/usr/bin/env python3
"""Stand-in for the kiosk's back-end server.

In real life that server registers the kiosks, checks who signs in (card, phone, face, admin password),
books the bottles a user delivers and commands the machines. This stand-in answers the same routes
(com.pelbemex.bottle.mvp.model.api.Api, the crash-log upload and the device report) with the JSON
shapes of the app's entity classes, looking up everything it is sent in a small data file
(registered boards with their inner barrels, users with cards/phones/faces, admins).
The data file is read again on every request, so edits take effect at once.

Usage: python3 stubs/server/server.py [--port 8089] [--data stubs/server/data.json] [--uploads /tmp/kiosk-uploads]
The app's base URL is http://127.0.0.1:PORT/kky/; the two fixed host names in the code
(bottle-server.example, bottle-service.example) reach it when Java's HTTP proxy points here,
so requests in absolute form are answered by their path as well.
One line per request is printed: route, the fields it got, and what it answered.
"""
import argparse
import base64
import binascii
import email.parser
import email.policy
import hashlib
import json
import os
import sys
from decimal import Decimal
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

ARGS = None


def load():
    with open(ARGS.data, encoding="utf-8") as f:
        return json.load(f)


def ok(data=None):
    return 200, {"errCode": "0", "errMessage": "ok", "data": data}


def refuse(message, status=200):
    return status, {"errCode": "1", "errMessage": message, "data": None}


def device_by(db, key, value):
    return next((d for d in db["devices"] if value and d.get(key) == value), None)


def user_by_code(db, code):
    return next((u for u in db["users"] if code and (code in u.get("cards", []) or code in u.get("phones", []))), None)


def amount(value):
    return str(int(value)) if value == value.to_integral() else str(value.normalize())


# ---- routes: each takes (db, fields) and returns (status, answer) ----

def bottle_initialize(db, f):
    d = device_by(db, "boardId", f.get("boardId"))
    if d is None:
        return refuse("device not registered")
    keys = ("deviceName", "deviceId", "qrCodeUrl", "productKey", "deviceSecret", "accessSecret")
    return ok({k: d.get(k) for k in keys})


def device_in_detail(db, f):
    d = device_by(db, "deviceId", f.get("deviceId"))
    if d is None:
        return refuse("device not registered")
    keys = ("scopeDetail", "typeId", "deviceInTypeName", "flag", "innerOrder")
    return ok([{k: b.get(k) for k in keys} for b in d["innerBarrels"]])


def check_scan_code(db, f):
    if device_by(db, "deviceId", f.get("deviceId")) is None:
        return refuse("device not registered")
    u = user_by_code(db, f.get("cardNumber"))
    if u is None:
        return refuse("card or phone number not registered")
    return ok({"userId": u["userId"], "customerName": u["customerName"]})


def user_login(db, f):
    if device_by(db, "deviceId", f.get("deviceId")) is None:
        return refuse("device not registered")
    a = next((a for a in db["admins"] if a["userName"] == f.get("userName") and a["passWord"] == f.get("passWord")), None)
    if a is None:
        return refuse("wrong user number or password")
    return ok({"userName": a["userName"], "passWord": a["passWord"]})


def face_verification(db, f):
    if device_by(db, "deviceId", f.get("deviceId")) is None:
        return refuse("device not registered")
    try:
        image = base64.b64decode(f.get("image", ""))
    except (binascii.Error, ValueError):
        return refuse("image is not base64")
    digest = hashlib.sha256(image).hexdigest()
    print("  face image: %d bytes, sha256 %s" % (len(image), digest), flush=True)
    u = next((u for u in db["users"] if digest in u.get("faces", [])), None)
    if u is None:
        return refuse("face not recognised")
    return ok({"userId": u["userId"], "customerName": u["customerName"]})


def bottle_shake(db, f):
    if device_by(db, "deviceId", f.get("deviceId")) is None:
        return refuse("device not registered")
    return ok()


def deliver(db, f):
    d = device_by(db, "deviceId", f.get("deviceId"))
    if d is None:
        return refuse("device not registered")
    if not any(u["userId"] == f.get("userId") for u in db["users"]):
        return refuse("user not registered")
    rows, total_score, total_money = [], Decimal(0), Decimal(0)
    for item in f.get("deliverInnerOrders") or []:
        b = next((b for b in d["innerBarrels"] if str(b["innerOrder"]) == str(item.get("innerOrder"))), None)
        if b is None:
            return refuse("inner barrel %s not on this device" % item.get("innerOrder"))
        try:
            count = Decimal(str(item.get("weight") or "0"))
        except ArithmeticError:
            return refuse("bottle count %r is not a number" % item.get("weight"))
        score = count * Decimal(str(b["scorePerBottle"]))
        money = count * Decimal(str(b["moneyPerBottle"]))
        total_score += score
        total_money += money
        rows.append({"innerTypeName": b["deviceInTypeName"], "countType": b["countType"],
                     "rewardScore": str(b["scorePerBottle"]), "rewardMoney": str(b["moneyPerBottle"]),
                     "scope": amount(score), "weight": amount(count), "money": "%.2f" % money})
    return ok({"countMoney": "%.2f" % total_money, "deviceMoneyState": d.get("deviceMoneyState", "0"),
               "countScope": amount(total_score), "deliverInnerOrderVOS": rows})


def save_android_log(db, f):
    part = f.get("file")
    if not isinstance(part, tuple):
        return refuse("no file part")
    name, data = part
    os.makedirs(ARGS.uploads, exist_ok=True)
    path = os.path.join(ARGS.uploads, os.path.basename(name or "upload"))
    with open(path, "wb") as out:
        out.write(data)
    print("  saved %s (%d bytes)" % (path, len(data)), flush=True)
    return 200, {"errCode": "0", "errMessage": "ok"}


def device_report(db, f):
    if device_by(db, "deviceId", f.get("deviceId")) is None:
        return refuse("device not registered")
    return 200, {"errCode": "0", "errMessage": "ok"}


ROUTES = {
    "/kky/initialize/bottleInitialize": bottle_initialize,
    "/kky/initialize/getDeviceInDetail": device_in_detail,
    "/kky/authentication/checkScanCode": check_scan_code,
    "/kky/authentication/userLogin": user_login,
    "/kky/authentication/faceVerification": face_verification,
    "/kky/bottle/bottleShake": bottle_shake,
    "/kky/device/deliver": deliver,
    "/kky/device/saveAndroidLog": save_android_log,
    "/kky/device": device_report,
}


def parse_fields(content_type, body):
    """Form, JSON or multipart body -> dict; a multipart file part becomes (filename, bytes)."""
    ctype = content_type.split(";")[0].strip().lower()
    if ctype == "application/json" or body[:1] in (b"{", b"["):
        return json.loads(body.decode("utf-8") or "{}")
    if ctype.startswith("multipart/"):
        msg = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(
            b"Content-Type: " + content_type.encode() + b"\r\n\r\n" + body)
        fields = {}
        for part in msg.iter_parts():
            name = part.get_param("name", header="content-disposition")
            data = part.get_payload(decode=True) or b""
            fname = part.get_filename()
            fields[name] = (fname, data) if fname is not None else data.decode("utf-8", "replace")
        return fields
    return {k: v[0] for k, v in parse_qs(body.decode("utf-8"), keep_blank_values=True).items()}


def shown(fields):
    def short(v):
        if isinstance(v, tuple):
            return "<file %s, %d bytes>" % (v[0], len(v[1]))
        if isinstance(v, list):
            return [shown(x) if isinstance(x, dict) else short(x) for x in v]
        if isinstance(v, str) and len(v) > 60:
            return v[:20] + "...(%d chars)" % len(v)
        return v
    return {k: short(v) for k, v in fields.items()} if isinstance(fields, dict) else fields


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def read_body(self):
        if self.headers.get("Transfer-Encoding", "").lower() == "chunked":
            body = b""
            while True:
                size = int(self.rfile.readline().split(b";")[0], 16)
                if size == 0:
                    self.rfile.readline()
                    return body
                body += self.rfile.read(size)
                self.rfile.readline()
        return self.rfile.read(int(self.headers.get("Content-Length") or 0))

    def answer(self):
        route = urlparse(self.path).path
        body = self.read_body()
        fields = {}
        try:
            fields = parse_fields(self.headers.get("Content-Type", ""), body) if body else {}
            handler = ROUTES.get(route)
            status, reply = handler(load(), fields) if handler else refuse("no such route " + route, 404)
        except (ValueError, KeyError, TypeError) as e:
            status, reply = refuse("bad request: %s" % e, 400)
        print("%s %s %s -> %d %s" % (self.command, route, json.dumps(shown(fields), ensure_ascii=False),
                                     status, json.dumps(reply, ensure_ascii=False)), flush=True)
        out = json.dumps(reply, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json;charset=UTF-8")
        self.send_header("Content-Length", str(len(out)))
        self.end_headers()
        self.wfile.write(out)

    do_POST = do_GET = do_PUT = answer

    def log_message(self, fmt, *args):
        pass


def main():
    global ARGS
    here = os.path.dirname(os.path.abspath(__file__))
    p = argparse.ArgumentParser(description="Stand-in for the kiosk's back-end server")
    p.add_argument("--port", type=int, default=8089)
    p.add_argument("--data", default=os.path.join(here, "data.json"))
    p.add_argument("--uploads", default="/tmp/kiosk-uploads")
    ARGS = p.parse_args()
    load()
    server = ThreadingHTTPServer(("127.0.0.1", ARGS.port), Handler)
    print("kiosk back-end stand-in on http://127.0.0.1:%d/kky/ (data %s, uploads %s)"
          % (ARGS.port, ARGS.data, ARGS.uploads), flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    sys.exit(main())
