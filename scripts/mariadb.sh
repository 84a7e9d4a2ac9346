#!/usr/bin/env bash
# Installs MariaDB from Debian's packages when it is missing, starts it, and creates the
# service's database and user when missing. Run as root (or with sudo available).
# Settings: DB_NAME, DB_USER, DB_PASSWORD (the same defaults as application.yml).
set -euo pipefail
DB_NAME="${DB_NAME:-smart}"
DB_USER="${DB_USER:-smart}"
DB_PASSWORD="${DB_PASSWORD:-smart}"
SUDO=""
[ "$(id -u)" -eq 0 ] || SUDO="sudo"

if ! command -v mariadbd >/dev/null 2>&1 && [ ! -x /usr/sbin/mariadbd ]; then
  $SUDO apt-get update
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y mariadb-server
fi

if ! $SUDO mariadb-admin ping >/dev/null 2>&1; then
  $SUDO service mariadb start || $SUDO service mysql start
fi
for _ in $(seq 1 30); do
  $SUDO mariadb-admin ping >/dev/null 2>&1 && break
  sleep 1
done

# The user may also create the databases named after DB_NAME that the tests use as data sources.
$SUDO mariadb -uroot <<SQL
CREATE DATABASE IF NOT EXISTS \`${DB_NAME}\` DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS '${DB_USER}'@'localhost' IDENTIFIED BY '${DB_PASSWORD}';
CREATE USER IF NOT EXISTS '${DB_USER}'@'127.0.0.1' IDENTIFIED BY '${DB_PASSWORD}';
GRANT ALL PRIVILEGES ON \`${DB_NAME}%\`.* TO '${DB_USER}'@'localhost';
GRANT ALL PRIVILEGES ON \`${DB_NAME}%\`.* TO '${DB_USER}'@'127.0.0.1';
FLUSH PRIVILEGES;
SQL
echo "MariaDB is running with database ${DB_NAME} and user ${DB_USER}"
