#!/usr/bin/env python3
# Replacement, written for this project, of the link-parsing service the app asks for the video behind
# a share link (VideoWaterMarkActivity: GET http://eeapi.cn/api/video/<key>/63/?url=<link>), for links on
# this machine. It fetches the link: when it serves a video (Content-Type video/* or a video file
# extension) it answers {"status": 101, "data": {"video": <link>}}, otherwise {"status": 103} (not a
# valid link). Start: python3 stubs/servers/link_parser.py <port>; the app reaches it with
# -Dpdfzj.hosts=eeapi.cn=127.0.0.1:<port>.
import json
import re
import sys
import urllib.error
import urllib.parse
import urllib.request
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

VIDEO_EXTENSIONS = ('.mp4', '.mov', '.m4v', '.mkv', '.webm', '.avi', '.flv', '.3gp', '.ts', '.wmv', '.mpg', '.mpeg')
API_PATH = re.compile(r'^/api/video/[^/]+/63/?$')


def is_video(link):
    try:
        with urllib.request.urlopen(urllib.request.Request(link, headers={'Range': 'bytes=0-0'}), timeout=10) as reply:
            kind = reply.headers.get_content_type()
            path = urllib.parse.urlparse(reply.geturl()).path.lower()
            return kind.startswith('video/') or path.endswith(VIDEO_EXTENSIONS)
    except (urllib.error.URLError, ValueError, OSError):
        return False


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        parts = urllib.parse.urlsplit(self.path)
        if not API_PATH.match(parts.path):
            self.send_error(404)
            return
        link = urllib.parse.parse_qs(parts.query).get('url', [''])[0]
        answer = {'status': 101, 'data': {'video': link}} if link and is_video(link) else {'status': 103}
        body = json.dumps(answer).encode('utf-8')
        self.send_response(200)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == '__main__':
    server = ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1])), Handler)
    print('listening on %d' % server.server_port, flush=True)
    server.serve_forever()
