package com.dalveren.apm.base.symtabtool.elf.meta

/**
 * Name stays null until set from the string table using nameIndex. Index, address and offset
 * default to -1 so an unset value differs from a real zero, which is a valid address or offset.
 */
data class ElfSectionHeader(
    /** Section name */
    var name: String? = null,

    /** Section name (string tbl index) */
    var nameIndex: Long = -1,

    /** SHT_PROGBITS 1 Information defined by the program SHT_SYMTAB 2 Linker symbol table SHT_STRTAB 3 String table SHT_RELA 4 "Rela" type relocation entries SHT_HASH 5 Symbol hash table			 SHT_DYNAMIC 6 Dynamic linking tables SHT_NOTE 7 Note information			 SHT_NOBITS 8 Uninitialized space; does not occupy any space in the file SHT_REL 9 "Rel" type relocation entries SHT_SHLIB 10 Reserved SHT_DYNSYM 11 A dynamic loader symbol table */
    var type: Long = 0,

    /** Miscellaneous section attributes */
    var flag: Long = 0,

    /** Section virtual address at execution */
    var address: Long = -1,

    /** Section file offset value */
    var offset: Long = -1,

    /** Section size in bytes */
    var size: Long = 0,

    /** Link to another section */
    var link: Long = 0,

    /** Additional section information */
    var info: Long = 0,

    /** Section alignment */
    var addressAlign: Long = 0,

    /** Entry size if section holds table */
    var entrySize: Long = 0
)
