# A stand-in for the Baidu AI text-recognition service, written for this project: only the two calls the app
# makes (POST /oauth/2.0/token and POST /rest/2.0/ocr/v1/general_basic), recognising with Debian's tesseract
# (packages tesseract-ocr, tesseract-ocr-eng, tesseract-ocr-chi-sim).
# Start: python3 stubs/servers/ocr.py <port>   (binds 127.0.0.1; prints "listening on <port>" when ready)
import base64, json, secrets, subprocess, sys, tempfile, time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

EXPIRES_IN = 2592000  # seconds a token stays valid (30 days, as the service gives)
TOKENS = {}  # access_token -> time it expires
LANGS = {"CHN_ENG": "chi_sim+eng", "ENG": "eng"}


def recognise(image, lang):
    """The lines tesseract reads in the image bytes, or None if they are not an image it can open."""
    with tempfile.NamedTemporaryFile(suffix=".img") as f:
        f.write(image)
        f.flush()
        run = subprocess.run(["tesseract", f.name, "stdout", "-l", lang, "--psm", "3"], capture_output=True)
    if run.returncode != 0:
        return None
    return [line.strip() for line in run.stdout.decode("utf-8", "replace").splitlines() if line.strip()]


class Handler(BaseHTTPRequestHandler):
    def answer(self, body):
        out = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(200)  # the service answers its errors with 200 too
        self.send_header("Content-Type", "application/json;charset=utf-8")
        self.send_header("Content-Length", str(len(out)))
        self.end_headers()
        self.wfile.write(out)

    def do_POST(self):
        url = urlsplit(self.path)
        length = int(self.headers.get("Content-Length") or 0)
        form = parse_qs(self.rfile.read(length).decode("utf-8"), keep_blank_values=True)
        form.update(parse_qs(url.query))
        p = {k: v[0] for k, v in form.items()}
        if url.path == "/oauth/2.0/token":
            if p.get("grant_type") != "client_credentials":
                return self.answer({"error": "unsupported_grant_type", "error_description": "The authorization grant type is not supported"})
            if not p.get("client_id") or not p.get("client_secret"):
                return self.answer({"error": "invalid_client", "error_description": "unknown client id"})
            token = "24." + secrets.token_hex(16) + "." + str(EXPIRES_IN) + "." + str(int(time.time()))
            TOKENS[token] = time.time() + EXPIRES_IN
            return self.answer({"access_token": token, "expires_in": EXPIRES_IN, "scope": "public brain_all_scope",
                                "session_key": secrets.token_hex(8), "refresh_token": "25." + secrets.token_hex(16)})
        if url.path != "/rest/2.0/ocr/v1/general_basic":
            return self.answer({"error_code": 3, "error_msg": "Unsupported openapi method"})
        log_id = secrets.randbelow(10 ** 16)
        token = p.get("access_token")
        if token not in TOKENS:
            return self.answer({"error_code": 110, "error_msg": "Access token invalid or no longer valid", "log_id": log_id})
        if TOKENS[token] <= time.time():
            return self.answer({"error_code": 111, "error_msg": "Access token expired", "log_id": log_id})
        if not p.get("image"):
            return self.answer({"error_code": 216101, "error_msg": "not enough param", "log_id": log_id})
        if len(p["image"]) > 10 * 1024 * 1024:
            return self.answer({"error_code": 216202, "error_msg": "image size error", "log_id": log_id})
        try:
            image = base64.b64decode(p["image"], validate=True)
        except ValueError:
            image = b""
        lines = recognise(image, LANGS.get(p.get("language_type", "CHN_ENG"), "chi_sim+eng")) if image else None
        if lines is None:
            return self.answer({"error_code": 216201, "error_msg": "image format error", "log_id": log_id})
        return self.answer({"log_id": log_id, "words_result_num": len(lines), "words_result": [{"words": w} for w in lines]})

    def log_message(self, fmt, *args):
        pass


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    print("listening on", server.server_address[1], flush=True)
    server.serve_forever()
