// Stand-in for the host's bus functions.
package ru.p5277.cip.bus5277.enums;

public enum EFunc { INFO, ADDR_SET, DATA, EXEC }
