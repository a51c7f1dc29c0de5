#!/usr/bin/env python3
"""Stand-in for the kiosk's controller board (a device), python3 stdlib only.

It sits on the board end of a socat pty pair; the app's SerialPort stand-in opens the other end
(system property serialport.path):
    socat -d pty,raw,echo=0,link=/tmp/kiosk-app pty,raw,echo=0,link=/tmp/kiosk-board &
    python3 stubs/board/board.py /tmp/kiosk-board [board id in hex, default 0A1B2C3D]
App frames (from SerialPortUtils): 0x0A, cmd, length (low byte first), data, CRC-16, 0x0D.
Board frames (as SerialPortService reads them): 0x0B, cmd, length (low byte first), status bytes,
CRC-16 (init 0xFFFF, polynomial 0xA001) over everything before it, low byte first, 0x0D.
Every frame from the app is printed ("got cmd 2 ..."). It answers cmd 2 (door) and cmd 7 (end of
delivery) and reads commands from stdin (type "help").
"""
import os
import sys
import threading

HELP = """commands:
  id               send the board id (cmd 1)
  door 0|1         reply to the next door opens: 0 = opened, 1 = inner bin full
  count N          send a bottle count (cmd 3)
  end              send the end-of-delivery reply (cmd 7)
  inspect          send the inspection-door frame (cmd 4)
  status T F       send a status frame (cmd 5): temperature T, bin full F
  quit"""


def crc16(data):
    crc = 0xFFFF
    for b in data:
        crc ^= b
        for _ in range(8):
            crc = (crc >> 1) ^ 0xA001 if crc & 1 else crc >> 1
    return crc


def frame(cmd, status):
    length = 7 + len(status)
    body = bytes([0x0B, cmd, length & 0xFF, length >> 8]) + bytes(status)
    crc = crc16(body)
    return body + bytes([crc & 0xFF, crc >> 8, 0x0D])


class Board:
    def __init__(self, path, board_id):
        self.fd = os.open(path, os.O_RDWR | os.O_NOCTTY)
        self.board_id = bytes.fromhex(board_id)
        self.door = 0

    def send(self, cmd, status):
        data = frame(cmd, status)
        os.write(self.fd, data)
        print("sent cmd %d status %s: %s" % (cmd, bytes(status).hex(" "), data.hex(" ")), flush=True)

    def read_loop(self):
        buf = b""
        while True:
            try:
                chunk = os.read(self.fd, 256)
            except OSError:
                chunk = b""
            if not chunk:
                print("port closed", flush=True)
                os._exit(0)
            buf += chunk
            while len(buf) >= 4:
                if buf[0] != 0x0A:
                    print("skipped byte %02x" % buf[0], flush=True)
                    buf = buf[1:]
                    continue
                length = buf[2] | buf[3] << 8
                if len(buf) < length:
                    break
                f, buf = buf[:length], buf[length:]
                self.handle(f)

    def handle(self, f):
        cmd, n = f[1], len(f)
        ok = n >= 7 and crc16(f[:n - 3]) == (f[n - 3] | f[n - 2] << 8)
        print("got cmd %d data %s crc %s: %s" % (cmd, f[4:n - 3].hex(" "), "ok" if ok else "BAD", f.hex(" ")),
              flush=True)
        if cmd == 1:
            self.send(1, self.board_id)
        elif cmd == 2:
            self.send(2, [self.door])
        elif cmd == 7:
            self.send(7, [0])

    def command(self, words):
        if words[0] == "id":
            self.send(1, self.board_id)
        elif words[0] == "door" and len(words) == 2:
            self.door = int(words[1])
            print("door replies:", "opened" if self.door == 0 else "inner bin full", flush=True)
        elif words[0] == "count" and len(words) == 2:
            n = int(words[1])
            self.send(3, [0, n & 0xFF, n >> 8 & 0xFF])
        elif words[0] == "end":
            self.send(7, [0])
        elif words[0] == "inspect":
            self.send(4, [1, 0])
        elif words[0] == "status" and len(words) == 3:
            self.send(5, [int(words[1]), int(words[2])])
        else:
            print(HELP, flush=True)


def main():
    if len(sys.argv) < 2:
        sys.exit("usage: board.py PTY [BOARD_ID_HEX]")
    board = Board(sys.argv[1], sys.argv[2] if len(sys.argv) > 2 else "0A1B2C3D")
    reader = threading.Thread(target=board.read_loop, daemon=True)
    reader.start()
    board.send(1, board.board_id)
    for line in sys.stdin:
        words = line.split()
        if words == ["quit"]:
            return
        if words:
            try:
                board.command(words)
            except ValueError as e:
                print("bad number:", e, flush=True)
    reader.join()  # stdin closed: keep answering the app


if __name__ == "__main__":
    main()
