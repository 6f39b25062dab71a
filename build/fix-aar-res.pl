#!/usr/bin/perl
# Rewrites one AAR's res/ folder, in place, into a form that Debian's aapt (v1) accepts when it
# links against Debian's framework-res.apk (API 29). AARs are built by aapt2 against newer SDKs;
# these are the aapt2-only forms and newer framework attributes that aapt v1 rejects.
#   usage: perl fix-aar-res.pl FRAMEWORK_ATTRS_FILE RES_DIR
# FRAMEWORK_ATTRS_FILE lists the framework's attributes, one "android:attr/NAME" a line.
use strict;
use warnings;
use File::Find;
use File::Path qw(remove_tree);

my ($attrs_file, $res) = @ARGV;
die "usage: $0 FRAMEWORK_ATTRS_FILE RES_DIR\n" unless defined $res && -d $res;
my $MAX_API = 29;    # the API level of Debian's framework-res.apk

open my $fh, '<', $attrs_file or die "$attrs_file: $!";
my %fw = map { m{android:attr/(\w+)} ? ($1 => 1) : () } <$fh>;
close $fh;

my %n;    # what was rewritten, for the summary line

# 1. Folders qualified for a newer API than the framework (values-v31, color-v31, ...) go.
opendir my $dh, $res or die "$res: $!";
for my $d (readdir $dh) {
    if ($d =~ /-v(\d+)(?:-|$)/ && $1 > $MAX_API) { remove_tree("$res/$d"); $n{"dropped $d"}++ }
}
closedir $dh;

my @files;
find(sub { push @files, $File::Find::name if /\.xml$/ }, $res);

sub slurp { local $/; open my $f, '<:raw', $_[0] or die "$_[0]: $!"; my $t = <$f>; close $f; $t }
sub spit { open my $f, '>:raw', $_[0] or die "$_[0]: $!"; print $f $_[1]; close $f }

# 2. aapt2 macros (<macro name="m">value</macro>, used as @macro/m): collect, then inline.
my %macro;
for my $p (@files) {
    my $t = slurp($p);
    $macro{$1} = $2 while $t =~ m{<macro name="([^"]+)">\s*(.*?)\s*</macro>}gs;
}
sub expand { my ($v, $n) = @_; $n //= 0; die "macro loop at $v\n" if $n > 20;
    return $v =~ m{^\@macro/([\w.]+)$} ? expand($macro{$1} // die("unknown macro $v\n"), $n + 1) : $v }

for my $p (@files) {
    my $t = slurp($p);
    my $o = $t;
    my $is_values = $p =~ m{/values[^/]*/[^/]+$};
    $n{'macros inlined'} += ($t =~ s{<macro name="[^"]+">.*?</macro>\s*}{}gs) || 0;
    $t =~ s{\@macro/([\w.]+)}{expand("\@macro/$1")}ge;
    if ($is_values) {
        # <id name="x"/> is aapt2 shorthand for <item type="id" name="x"/>.
        $n{'<id> tags'} += ($t =~ s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g) || 0;
        $n{'<id> tags'} += ($t =~ s{<id name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g) || 0;
        # A dimen may hold a fraction ("30%") in aapt2 only.
        $n{'fraction dimens'} += ($t =~ s{<dimen name="([^"]+)">\s*(-?[\d.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g) || 0;
        # Framework attributes named in a styleable: aapt v1 takes format="..." as a redefinition.
        $t =~ s{<attr\b([^>]*)>}{fix_attr($1)}ge;
        # Style items that set a framework attribute the API-29 framework lacks.
        $t =~ s{\s*<item name="android:(\w+)"[^>]*>[^<]*</item>}{$fw{$1} ? $& : do { $n{"style items android:$1"}++; '' }}ge;
    } else {
        # Layouts, colors, drawables: aapt v1 wants @+id where an id is referred to before it is
        # declared; @+id is harmless everywhere else.
        $n{'@id -> @+id'} += ($t =~ s{="\@id/}{="\@+id/}g) || 0;
        # Framework attributes the API-29 framework lacks (android:lStar, ...) are dropped.
        $t =~ s{\s+android:(\w+)="[^"]*"}{$fw{$1} ? $& : do { $n{"xml attrs android:$1"}++; '' }}ge;
    }
    spit($p, $t) if $t ne $o;
}
my @done = map { "$_: $n{$_}" } grep { $n{$_} } sort keys %n;
print "fix-aar-res: ", ($res =~ m{([^/]+)/*$})[0], ": ", join(', ', @done), "\n" if @done;

sub fix_attr {
    my ($in) = @_;
    my ($name) = $in =~ /\bname="([^"]+)"/;
    return "<attr$in>" unless defined $name && $name =~ /^android:(\w+)$/;
    my $a = $1;
    (my $out = $in) =~ s/\s+format="[^"]*"// and $n{'format on android: attrs'}++;
    # A framework attribute that API 29 lacks becomes a local attribute named android_NAME: aapt
    # gives it the same R field name (Styleable_android_NAME) that the library's classes read.
    # It needs a format of its own to be defined; the union accepts any value.
    $out =~ s/name="android:$a"/name="android_$a" format="reference|string|color|dimension|boolean|integer|float|fraction"/
        and $n{"styleable android:$a renamed android_$a"}++ unless $fw{$a};
    return "<attr$out>";
}
