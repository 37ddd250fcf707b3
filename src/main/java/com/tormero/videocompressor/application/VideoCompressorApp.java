package com.tormero.videocompressor.application;

import app.base2.GeneratedApplication;

/** The application: builds the app component and injects itself at start (GeneratedApplication). */
public class VideoCompressorApp extends GeneratedApplication {
}
