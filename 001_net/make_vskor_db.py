#!/usr/bin/env python3
"""Writes src/main/assets/databases/vskor_room_secure.db: the tables of VSkorOpenHelperDelegate
(its CREATE statements, read from the source) and a few configuration and training rows, each
value encrypted as DaoCryptoImp does (AES/GCM, DaoCipher's key and IV, Base64 without padding).
Run from 001_net: python3 make_vskor_db.py"""
import base64, os, re, sqlite3
from cryptography.hazmat.primitives.ciphers.aead import AESGCM

KEY = b"KEY_ALIAS_PLACEHOLDER".ljust(16, b"\0")[:16]
OUT = "src/main/assets/databases/vskor_room_secure.db"
SRC = "src/main/java/jalleTix/VSkorOpenHelperDelegate.java"


def enc(value):
    data = AESGCM(KEY).encrypt(KEY, str(value).encode(), None)
    return base64.b64encode(data).decode().rstrip("=")


ROWS = {  # id first (plain), then the encrypted columns in table order
    "confidence_level_method_config": [(1, 1, 3, "LOW", 0), (2, 4, 100, "default", 1)],
    "fence_datapoint_count": [(1, 0.0, 1.0, 0, 100)],
    "fence_stdev": [(1, 0.0, 2.0, 4, 100, 0.0, 1.0)],
    "fence_stdev_low": [(1, 1.0, 0.0, 1, 3, 0.0, 1.0)],
    "fence_vscore": [(1, 0, 50, 0.0, 1.0), (2, 50, 100, 1.0, 2.0)],
    "risk_class": [(1, 0.0, 1.5, 1, 50, "v1"), (2, 1.5, 10.0, 1, 50, "v3"), (3, 0.0, 10.0, 51, 100, "v2"),
                   (4, 0.0, 10.0, 101, 200, None)],
    "score_classification": [(1, 0, 50, "low"), (2, 51, 100, "high")],
    "train_data_app_data_points": [(1, "com.example.bank", 0.5, 0.1), (2, "com.example.game", 1.5, 0.3),
                                   (3, "com.example.chat", 0.8, 0.2), (4, None, None, None)],
    "train_data_bluetooth_data_points": [(1, "Car Kit", 0.6, 0.2), (2, "Headset", 1.2, 0.4)],
    "train_data_phone_model": [(1, "robolectric", 1.0, 0.2), (2, "Pixel 8", 1.8, 0.5)],
}

java = open(SRC).read()
create = java[java.index("void createAllTables"):java.index("void dropAllTables")]
if os.path.exists(OUT):
    os.remove(OUT)
db = sqlite3.connect(OUT)
for call in re.findall(r'execSQL\((.*?)\);', create, re.S):
    db.execute("".join(re.findall(r'"((?:[^"\\]|\\.)*)"', call)))
for table, rows in ROWS.items():
    for row in rows:
        # None stands for a value that is not DaoCryptoImp's ciphertext: its decryption fails
        values = [row[0]] + [enc(v) if v is not None else "not-encrypted" for v in row[1:]]
        db.execute("INSERT INTO %s VALUES (%s)" % (table, ",".join("?" * len(values))), values)
db.execute("PRAGMA user_version = 1")
db.commit()
db.execute("VACUUM")
db.close()
