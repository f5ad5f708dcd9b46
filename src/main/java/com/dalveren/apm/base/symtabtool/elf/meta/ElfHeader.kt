package com.dalveren.apm.base.symtabtool.elf.meta

/**
 * All fields have defaults, so an instance can be built empty and filled one field at a time; a
 * zero default matches the "absent" meaning given for the entry point and both header tables.
 * Widths are Long so 64-bit ELF values fit, but Long is signed, so values at or above 2^63 read as
 * negative. Because elfIdentification is an array, the generated equals and hashCode compare it by
 * reference, not by content.
 */
data class ElfHeader(
    /**
     * The bytes indicating how to interpret this ELF file, with
     * byte offset starting from 0 to 15 respectively:
     * bytes[0:3] ==> object file magic
     * bytes[4] ==> 1 if 32-bit, 2 if 64-bit
     * bytes[5] ==> 1 if little endian, others for big endian
     * bytes[6] ==> version of the ELF specification
     * bytes[7] ==> target operating system ABI
     * bytes[8] ==> target ABI version
     * bytes[9:15] ==> 0
     */
    var ident: ByteArray = ByteArray(16),

    /** 0 for ET_NONE, 1 for ET_REL (relocatable file), 2 for ET_EXEC, 3 for ET_DYN, etc */
    var type: Long = 0,

    /** machine name */
    var machine: String = "Unknown",

    /** 1 for the original version */
    var version: Long = 0,

    /**
     * The memory address to which the system first transfers control, thus starting the process.
     * If the file has no associated entry point, this member holds 0.
     */
    var entry: Long = 0,

    /**
     * The program header table's file offset in bytes. If the file has no program header table,
     * this member holds zero.
     */
    var programHeaderOffset: Long = 0,

    /**
     * The section header table's file offset in bytes. If the file has no section header table,
     * this member holds zero.
     */
    var sectionHeaderOffset: Long = 0,

    /** The processor-specific flags associated with the file. */
    var flags: Long = 0,

    /** This file's ELF header size in bytes */
    var elfHeaderSize: Long = 0,

    /**
     * The size in bytes of one entry in the file's program header table; all entries are the same
     * size.
     */
    var programHeaderEntrySize: Long = 0,

    /**
     * The number of entries in the program header table. Thus, the product of
     * elfProgramHeaderTableEntrySize and elfProgramNumber gives the table's size in bytes.
     * If a file has no program header table, elfProgramNumber holds the value zero.
     */
    var programHeaderNum: Long = 0,

    /**
     * A section header's size in bytes. A section header is one entry in the section header table;
     * all entries are the same size.
     */
    var sectionHeaderEntrySize: Long = 0,

    /**
     * The number of entries in the section header table. Thus, the product of
     * elfSectionHeaderTableEntrySize and elfSectionNumber gives the section header table's size
     * in bytes. If a file has no section header table, elfSectionNumber holds the value zero.
     */
    var sectionHeaderNum: Long = 0,

    /**
     * The section header table index of the entry associated with the section name string table.
     * If the file has no section name string table, this member holds the value SHN_UNDEF.
     */
    var stringSectionIndex: Long = 0
)
