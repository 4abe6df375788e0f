#!/usr/bin/env bash
# Installs and starts MariaDB when it is not running, then creates the database, its user and
# its tables from src/main/resources/sql/schema.sql.
set -euo pipefail
cd "$(dirname "$0")/.."

if [ ! -x /usr/sbin/mariadbd ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mariadb-admin ping --silent >/dev/null 2>&1; then
  service mariadb start >/dev/null 2>&1 || true
  for _ in $(seq 30); do mariadb-admin ping --silent >/dev/null 2>&1 && break; sleep 1; done
fi

mariadb <<'SQL'
create database if not exists dxbuilder default character set utf8mb4;
create user if not exists 'dxbuilder'@'localhost' identified by 'dxbuilder';
create user if not exists 'dxbuilder'@'127.0.0.1' identified by 'dxbuilder';
grant all privileges on *.* to 'dxbuilder'@'localhost';
grant all privileges on *.* to 'dxbuilder'@'127.0.0.1';
SQL
mariadb dxbuilder < src/main/resources/sql/schema.sql
