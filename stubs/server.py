#!/usr/bin/env python3
"""Stand-in for the app's notification server (POST /main/notification.php) and the IP lookup service
(GET /json), on this machine: python3 stubs/server.py PORT"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))


class Handler(BaseHTTPRequestHandler):
    def answer(self, body):
        data = json.dumps(body).encode()
        self.send_response(200)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        ip = self.client_address[0]
        self.answer(json.load(open(os.path.join(HERE, "ip-data.json"))).get(ip, {"status": "fail", "query": ip}))

    def do_POST(self):
        app_id = json.loads(self.rfile.read(int(self.headers["Content-Length"])))["AppID"]
        data = json.load(open(os.path.join(HERE, "notifications.json"))).get(app_id)
        self.answer({"response": data is not None, "data": data or []})


HTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
