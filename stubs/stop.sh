#!/usr/bin/env bash
# Stops the stand-ins that stubs/start.sh started (the pids in stubs/.pids), waiting up to
# 10 s for each before killing it outright.
set -uo pipefail

DIR="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
PIDS="$DIR/.pids"

# a live process (not a zombie) with this pid
alive() { kill -0 "$1" 2>/dev/null && [[ "$(awk '{print $3}' "/proc/$1/stat" 2>/dev/null)" != Z ]]; }

if [[ ! -f "$PIDS" ]]; then
    echo "nothing to stop (no $PIDS)"
    exit 0
fi

while read -r name pid; do
    [[ -n "${pid:-}" ]] || continue
    # only a live process that is still the one started (its command line names the stand-in)
    if ! alive "$pid"; then
        echo "$name (pid $pid) not running"
        continue
    fi
    marker="$name"
    case "$name" in
        s3rver) marker="s3rver" ;;
        identity-provider) marker="IdentityProvider.java" ;;
        target-application) marker="TargetApplication.java" ;;
    esac
    if ! tr '\0' ' ' < "/proc/$pid/cmdline" 2>/dev/null | grep -qF "$marker"; then
        echo "$name: pid $pid is no longer the stand-in; left alone"
        continue
    fi
    kill "$pid" 2>/dev/null || true
    for _ in $(seq 1 20); do
        alive "$pid" || break
        sleep 0.5
    done
    if alive "$pid"; then
        kill -9 "$pid" 2>/dev/null || true
    fi
    echo "$name (pid $pid) stopped"
done < "$PIDS"
rm -f "$PIDS"
