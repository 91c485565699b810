#!/usr/bin/env python3
"""Working replacement of the outside document conversion service the app calls (DocConversionActivity): written for
this project, with only the calls the code makes. It converts for real by handing on to Debian's LibreOffice
(soffice --headless --convert-to) and poppler-utils (pdftotext, pdftohtml, pdftoppm).

  POST /v1/convert       multipart file + type=<target extension>: PDF to docx/doc, xlsx/xls, pptx/ppt, txt, html
  POST /v1/convert_post  multipart file + type=<source extension>: a document to PDF; with outtype=1, to page images
  GET  /q?token=...      {"code":10000,"result":{"status":"Pending|Doing|Done|Failed","progress":0..1,
                          "pdfurl","fileurl","imageurls","reason"}}
  GET  /files/<token>/<name>   the converted files

Usage: python3 stubs/servers/conversion.py <port>   (listens on 127.0.0.1)
"""
import atexit
import glob
import json
import os
import shutil
import signal
import subprocess
import sys
import tempfile
import threading
import uuid
from email.parser import BytesParser
from email.policy import HTTP
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote, urlparse

WORK = tempfile.mkdtemp(prefix="conversion-")
atexit.register(shutil.rmtree, WORK, True)
JOBS = {}
LOCK = threading.Lock()
SOFFICE = threading.Lock()  # one LibreOffice at a time: they share a profile
OFFICE_TARGETS = {"docx": "writer_pdf_import", "doc": "writer_pdf_import", "pptx": "impress_pdf_import",
                  "ppt": "impress_pdf_import"}


def soffice(src, target, outdir, infilter=None):
    cmd = ["soffice", "--headless", "-env:UserInstallation=file://" + os.path.join(WORK, "profile")]
    if infilter:
        cmd.append("--infilter=" + infilter)
    with SOFFICE:
        subprocess.run(cmd + ["--convert-to", target, "--outdir", outdir, src], check=True, capture_output=True,
                       timeout=180)
    out = os.path.join(outdir, os.path.splitext(os.path.basename(src))[0] + "." + target)
    if not os.path.exists(out):
        raise RuntimeError("LibreOffice wrote no ." + target)
    return out


def convert(job, src, mode, fmt):
    """Runs one job; mode is 'pdf2doc' (fmt = target), 'doc2pdf' or 'doc2img' (fmt = source type)."""
    out = os.path.join(WORK, job["token"])
    os.makedirs(out)
    base = os.path.splitext(os.path.basename(src))[0]
    job.update(status="Doing", progress=0.1)
    if mode == "pdf2doc":
        if fmt in OFFICE_TARGETS:
            job["file"] = soffice(src, fmt, out, OFFICE_TARGETS[fmt])
        elif fmt == "txt":
            job["file"] = os.path.join(out, base + ".txt")
            subprocess.run(["pdftotext", "-layout", src, job["file"]], check=True, timeout=120)
        elif fmt in ("xlsx", "xls"):
            text = os.path.join(WORK, job["token"] + ".txt")
            subprocess.run(["pdftotext", "-layout", src, text], check=True, timeout=120)
            job["file"] = soffice(text, fmt, out, "Text - txt - csv (StarCalc)")
        elif fmt == "html":
            job["file"] = os.path.join(out, base + ".html")
            subprocess.run(["pdftohtml", "-s", "-noframes", "-i", "-q", src, job["file"]], check=True, timeout=120)
        else:
            raise RuntimeError("unsupported target type: " + fmt)
        return
    html = src.lower().endswith((".html", ".htm"))
    pdf = src if fmt == "pdf" else soffice(src, "pdf", out, "HTML (StarWriter)" if html else None)
    job["progress"] = 0.5
    if mode == "doc2pdf":
        job["pdf"] = pdf
    else:
        subprocess.run(["pdftoppm", "-png", "-r", "100", pdf, os.path.join(out, base)], check=True, timeout=180)
        job["images"] = sorted(p for p in glob.glob(os.path.join(out, base + "-*.png")))


def run(job, src, mode, fmt):
    try:
        convert(job, src, mode, fmt)
        job.update(status="Done", progress=1.0)
    except Exception as e:  # the service reports a failed conversion with its reason
        job.update(status="Failed", reason=str(e) or type(e).__name__)


class Handler(BaseHTTPRequestHandler):
    def answer(self, obj, status=200):
        body = json.dumps(obj, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        path = urlparse(self.path).path
        body = self.rfile.read(int(self.headers.get("Content-Length", 0)))
        message = BytesParser(policy=HTTP).parsebytes(
            b"Content-Type: " + self.headers.get("Content-Type", "").encode() + b"\r\n\r\n" + body)
        form = {part.get_param("name", header="content-disposition"): part for part in message.iter_parts()}
        upload = form.get("file")
        if path not in ("/v1/convert", "/v1/convert_post") or upload is None or not upload.get_filename():
            return self.answer({"code": 40000, "msg": "missing file"})
        field = lambda name: form[name].get_content().strip() if name in form else ""
        fmt = field("type").lower()
        mode = "pdf2doc" if path == "/v1/convert" else ("doc2img" if field("outtype") == "1" else "doc2pdf")
        token = uuid.uuid4().hex
        job = {"token": token, "status": "Pending", "progress": 0.0, "reason": ""}
        src = os.path.join(WORK, token + "-in", os.path.basename(upload.get_filename()))
        os.makedirs(os.path.dirname(src))
        with open(src, "wb") as f:
            f.write(upload.get_payload(decode=True))
        with LOCK:
            JOBS[token] = job
        threading.Thread(target=run, args=(job, src, mode, fmt), daemon=True).start()
        self.answer({"code": 10000, "msg": "ok", "result": {"token": token}})

    def do_GET(self):
        url = urlparse(self.path)
        if url.path.startswith("/files/"):
            name = os.path.join(WORK, *url.path[len("/files/"):].split("/"))
            if ".." in url.path or not os.path.isfile(name):
                return self.answer({"code": 40400, "msg": "not found"}, 404)
            with open(name, "rb") as f:
                data = f.read()
            self.send_response(200)
            self.send_header("Content-Length", str(len(data)))
            self.end_headers()
            self.wfile.write(data)
            return
        job = JOBS.get(parse_qs(url.query).get("token", [""])[0])
        if url.path != "/q" or job is None:
            return self.answer({"code": 40001, "msg": "token not found"})
        link = lambda p: "http://%s/files/%s" % (self.headers["Host"], quote(os.path.relpath(p, WORK)))
        result = {"status": job["status"], "progress": job["progress"], "reason": job["reason"]}
        if job["status"] == "Done":
            result.update(pdfurl=link(job["pdf"]) if "pdf" in job else "",
                          fileurl=link(job["file"]) if "file" in job else "",
                          imageurls=[link(p) for p in job.get("images", [])])
        self.answer({"code": 10000, "msg": "ok", "result": result})

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    signal.signal(signal.SIGTERM, lambda *args: sys.exit(0))
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    print("listening on", server.server_address[1], flush=True)
    server.serve_forever()
