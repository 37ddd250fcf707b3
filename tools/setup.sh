#!/usr/bin/env bash
# Installs what the build and the tests need on Debian: aapt2 (package aapt) and ffmpeg/ffprobe.
set -e
if ! command -v aapt2 >/dev/null || ! command -v ffmpeg >/dev/null; then
  apt-get update && apt-get install -y aapt ffmpeg unzip
fi
