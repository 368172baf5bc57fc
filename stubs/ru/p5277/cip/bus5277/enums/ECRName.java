// Stand-in for the host's configuration record names.
package ru.p5277.cip.bus5277.enums;

public enum ECRName { ADDRESS }
