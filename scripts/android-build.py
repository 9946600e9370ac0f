#!/usr/bin/env python3
"""Does the part of Android's Gradle build that Maven has no plugin for.

Called by the pom (generate-sources) with the project folder:
1. unpacks every AAR of target/aar-files into target/aars/<name>/ and puts the classes of its
   classes.jar and libs/*.jar into target/classes, so every class path holds them;
"""
import os
import sys
import zipfile

project = sys.argv[1]
target = os.path.join(project, "target")
aar_files = os.path.join(target, "aar-files")
aars = os.path.join(target, "aars")
classes = os.path.join(target, "classes")


def unpack_aars():
    for name in sorted(os.listdir(aar_files)):
        folder = os.path.join(aars, name[:-len(".aar")])
        if os.path.isdir(folder):
            continue
        with zipfile.ZipFile(os.path.join(aar_files, name)) as aar:
            aar.extractall(folder)
        jars = [os.path.join(folder, "classes.jar")]
        libs = os.path.join(folder, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/")
                                           or n.endswith(".kotlin_module")])


unpack_aars()
