#!/usr/bin/env python3
"""Stand-in of the app's own settings, sign-in and billing server, written for this project: only the calls the
app makes, answering {code, message, data} as model.ServerData reads it. Users live in memory. Orders are made but
never paid, so nobody becomes VIP; only a test's own POST /test/set_vip_level (the app never calls it) sets a level.
Settings (GET /8195/settings/getValue) come from an optional JSON file {pkg: {key: value}}; one it does not hold reads
as "". Run: python3 stubs/servers/account.py <port> [settings.json], then point the app at it with
-Dpdfzj.hosts=api.example=127.0.0.1:<port>,pay-server.example=127.0.0.1:<port>"""
import hashlib
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

USERS = {}  # userUUID -> UserLoginInfo fields
GOODS = [
    {"gId": 1, "gName": "月度会员", "gMoeny": "18", "gMoeny_original": "30"},
    {"gId": 2, "gName": "年度会员", "gMoeny": "68", "gMoeny_original": "198"},
    {"gId": 3, "gName": "永久会员", "gMoeny": "128", "gMoeny_original": "398"},
]
ORDERS = []
SETTINGS = {}  # pkg -> {key: value}, from the JSON file named after the port


def answer(data=None, code=200, message="ok"):
    return {"code": code, "message": message, "data": data}


def user_of(form):
    user = USERS.get(form.get("userUUID", ""))
    return answer(user) if user else answer(None, 401, "用户未登录")


def login(form):
    code = form.get("code", "")
    if not code:
        return answer(None, 400, "缺少授权码")
    uuid = hashlib.sha1(code.encode()).hexdigest()[:16]
    USERS.setdefault(uuid, {"nickname": "微信用户" + uuid[:4], "headimgurl": "", "userUUID": uuid,
                            "vip_level": 0, "time_left": ""})
    return answer(USERS[uuid])


def order(form, wechat):
    if form.get("userUUID", "") not in USERS:
        return answer(None, 401, "用户未登录")
    goods = [g for g in GOODS if str(g["gId"]) == form.get("goodsTypes")]
    if not goods:
        return answer(None, 400, "商品不存在")
    ORDERS.append((form["userUUID"], goods[0]["gId"]))
    no = "standin%06d" % len(ORDERS)
    if wechat:
        return answer({"appid": "YOUR_WX_APP_ID", "partnerid": "standin", "prepayid": no, "noncestr": no,
                       "timestamp": "0", "sign": "unsigned"})
    return answer("app_id=standin&out_trade_no=%s&total_amount=%s&sign=unsigned" % (no, goods[0]["gMoeny"]))


def set_vip_level(form):
    user = USERS.get(form.get("userUUID", ""))
    if not user:
        return answer(None, 404, "no such user")
    user["vip_level"] = int(form.get("vip_level", "0"))
    user["time_left"] = form.get("time_left", "")
    return answer(user)


ROUTES = {
    "/8910/Weixin/login": login,
    "/8910/Weixin/user_getInfo": user_of,
    "/8910/query_goodsData": lambda form: answer(GOODS),
    "/8910/Order_Alipay": lambda form: order(form, False),
    "/8910/wxPay/createOrder": lambda form: order(form, True),
    "/test/set_vip_level": set_vip_level,
}


class Handler(BaseHTTPRequestHandler):
    def reply(self, body, status=200):
        out = json.dumps(body, ensure_ascii=False).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(out)))
        self.end_headers()
        self.wfile.write(out)

    def do_GET(self):
        url = urlparse(self.path)
        if url.path == "/8195/settings/getValue":
            query = {k: v[0] for k, v in parse_qs(url.query).items()}
            self.reply(answer(SETTINGS.get(query.get("pkg"), {}).get(query.get("key"), "")))
        else:
            self.reply(answer(None, 404, "not found"), 404)

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length).decode() if length else ""
        form = {k: v[0] for k, v in parse_qs(raw, keep_blank_values=True).items()}
        route = ROUTES.get(urlparse(self.path).path)
        self.reply(route(form) if route else answer(None, 404, "not found"), 200 if route else 404)


if __name__ == "__main__":
    if len(sys.argv) > 2:
        with open(sys.argv[2], encoding="utf-8") as f:
            SETTINGS.update(json.load(f))
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    print("listening on %s" % server.server_address[1], flush=True)
    server.serve_forever()
